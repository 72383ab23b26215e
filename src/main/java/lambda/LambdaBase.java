// Library name: kotlin.jvm.internal.Lambda (alias of h6.i_2).
package lambda;

public abstract class LambdaBase<R> extends h6.i_2<R> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
