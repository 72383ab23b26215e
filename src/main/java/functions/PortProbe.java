// Library name: kotlin.jvm.functions.Function1 (alias of g6.l_2, under the real member name invoke; below callbacks.PortProbe and g6.PortProbe, where the code passes it).
package functions;

/**
 * Inherits two Function1 paths; redeclaring invoke abstract and j as the forwarder settles which
 * default applies, so implementers write only invoke.
 */
public interface PortProbe<P1, R> extends callbacks.PortProbe<P1, R>, g6.PortProbe<P1, R> {
    @Override
    R invoke(P1 p1);

    @Override
    default R j(P1 p1) {
        return invoke(p1);
    }
}
