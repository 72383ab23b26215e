// Library name: kotlin.jvm.internal.Lambda (alias of h6.i_2).
package h6;

public abstract class Lambda<R> extends h6.i_2<R> {
    public Lambda(int arity) {
        super(arity);
    }
}
