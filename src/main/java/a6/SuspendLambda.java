// Library name: kotlin.coroutines.jvm.internal.SuspendLambda (alias of a6.i_2 with the real method names).
package a6;

/**
 * Subclasses implement the plain coroutine names. The final short-named overrides send the base's
 * calls back to those methods, so either name reaches the same code.
 */
public abstract class SuspendLambda extends i_2 implements y5.Continuation<Object> {
    public SuspendLambda(int arity, y5.e_2 completion) {
        super(arity, completion);
    }

    public abstract y5.Continuation create(Object value, y5.Continuation completion);

    @Override
    public abstract Object invokeSuspend(Object result);

    @Override
    public abstract Object invoke(Object receiver, Object completion);

    @Override
    public final y5.e_2 c(Object value, y5.e_2 completion) {
        // completion is cast, so a y5.e_2 that is not a y5.Continuation throws ClassCastException.
        return create(value, (y5.Continuation) completion);
    }

    @Override
    public final Object g(Object result) {
        return invokeSuspend(result);
    }

    @Override
    public final Object h(Object receiver, Object completion) {
        // invoke is declared abstract again here, so subclasses replace i_2.invoke and the two
        // methods do not call each other in a loop.
        return invoke(receiver, completion);
    }
}
