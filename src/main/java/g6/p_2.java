// Library name: kotlin.jvm.functions.Function2 under its obfuscated name (h = invoke); extends it, through the invented names the code passes it to.
package g6;

/**
 * Implementers supply h; the default invoke forwards to it, so it also serves the onResult and
 * accept inherited from the two parents.
 */
public interface p_2<P1, P2, R> extends BookDetailCallback<P1, P2, R>, TextCallback<P1, P2, R> {
    /** invoke */
    R h(P1 p1, P2 p2);

    @Override
    default R invoke(P1 p1, P2 p2) {
        return h(p1, p2);
    }
}
