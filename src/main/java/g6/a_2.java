// Library name: kotlin.jvm.functions.Function0 under its obfuscated name (b = invoke); extends it.
package g6;

/**
 * Implementers supply b; Function0 callers reach it through the default invoke.
 */
public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
    /** invoke */
    R b();

    @Override
    default R invoke() {
        return b();
    }
}
