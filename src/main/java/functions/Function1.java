// Library name: kotlin.jvm.functions.Function1 under an invented name; extends it. g6.l_2 extends it, since the code passes g6.l_2 values where this name is declared.
package functions;

public interface Function1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
