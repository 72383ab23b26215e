// Library name: kotlin.coroutines.jvm.internal.SuspendLambda (alias of a6.SuspendLambda, over coroutines.Continuation).
package continuations;

/**
 * Subclasses implement the create overload typed on coroutines.Continuation; the final bridge
 * below casts and forwards to it.
 */
public abstract class SuspendBase extends a6.SuspendLambda implements coroutines.Continuation<Object> {
    public SuspendBase(int arity, y5.e_2 completion) {
        super(arity, completion);
    }

    public abstract coroutines.Continuation create(Object value, coroutines.Continuation completion);

    @Override
    public final y5.Continuation create(Object value, y5.Continuation completion) {
        return create(value, (coroutines.Continuation) completion);
    }
}
