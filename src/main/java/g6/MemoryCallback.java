// Library name: kotlin.jvm.functions.Function0 under an invented name; extends it. g6.a_2 extends it, since the code passes g6.a_2 values where this name is declared.
package g6;

public interface MemoryCallback<R> extends kotlin.jvm.functions.Function0<R> {
}
