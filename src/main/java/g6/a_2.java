// Library name: kotlin.jvm.functions.Function0 under its obfuscated name (b = invoke); extends it, through g6.MemoryCallback, where the code passes it.
package g6;

public interface a_2<R> extends MemoryCallback<R> {
    /** invoke */
    R b();

    @Override
    default R invoke() {
        return b();
    }
}
