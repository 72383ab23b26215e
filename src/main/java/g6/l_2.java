// Library name: kotlin.jvm.functions.Function1 under its obfuscated name (j = invoke); extends it.
package g6;

/**
 * Implementers supply j; the default invoke forwards to it, so Function1 callers reach the same
 * code.
 */
public interface l_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
    /** invoke */
    R j(P1 p1);

    @Override
    default R invoke(P1 p1) {
        return j(p1);
    }
}
