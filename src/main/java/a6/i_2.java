// Library name: kotlin.coroutines.jvm.internal.SuspendLambda under its obfuscated name; c = create, g = invokeSuspend, h = invoke.
package a6;

import kotlin.coroutines.CoroutineContext;

// It extends SuspendLambda's own base, ContinuationImpl, and not SuspendLambda itself: SuspendLambda is a
// Function<Object>, and javac rejects the subclasses that also implement the raw Function2 (g6.p_2).
public abstract class i_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl implements y5.e_2<Object>, kotlin.coroutines.jvm.internal.SuspendFunction {
    /** arity, as SuspendLambda keeps it */
    public final int arity;

    /** context */
    public final y5.j_2 b;

    /**
     * A coroutine body whose library entry points are passed on to the short-named methods c, g
     * and h. Scopes and continuations are wrapped into the app's own types on the way in.
     */
    @SuppressWarnings("unchecked")
    public i_2(int arity, y5.e_2 completion) {
        super((kotlin.coroutines.Continuation<Object>) completion);
        this.arity = arity;
        // A root continuation without a completion leaves b null; otherwise b wraps the
        // completion's context.
        this.b = completion == null ? null : new y5.j_2(completion.getContext());
    }

    /** create */
    public abstract y5.e_2 c(Object value, y5.e_2 completion);

    /** invokeSuspend */
    public abstract Object g(Object result);

    /** invoke */
    public abstract Object h(Object receiver, Object completion);

    /** Raw types, so that the subclasses' create overloads over the alias types stay the more specific ones. */
    @Override
    @SuppressWarnings("rawtypes")
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Both arguments are wrapped before c sees them, so a plain library CoroutineScope arrives
        // as a Scope and a plain Continuation arrives as a Completion.
        return c(scope(value), continuation(completion));
    }

    @Override
    public Object invokeSuspend(Object result) {
        // The library resumes the body through invokeSuspend with the last result; g does the
        // work.
        return g(result);
    }

    public Object invoke(Object receiver, Object completion) {
        // Only a completion that is a library Continuation is wrapped; any other object passes to
        // h unchanged.
        return h(scope(receiver), completion instanceof kotlin.coroutines.Continuation
                ? continuation((kotlin.coroutines.Continuation<?>) completion) : completion);
    }

    /** A library scope seen through the scope aliases, so the subclasses' casts hold. */
    static Object scope(Object value) {
        // A value that is already an o6.v_2 is not wrapped again, and anything that is not a scope
        // passes through as it is.
        if (value instanceof kotlinx.coroutines.CoroutineScope && !(value instanceof o6.v_2)) {
            return new Scope((kotlinx.coroutines.CoroutineScope) value);
        }
        return value;
    }

    /** A library continuation seen through the continuation aliases, so the subclasses' casts hold. */
    static y5.e_2 continuation(kotlin.coroutines.Continuation<?> completion) {
        // && binds tighter than ||, so null passes through, and so does a completion that is
        // already both a coroutines.Continuation and a SuspendArgument; this stops it from being
        // wrapped twice.
        if (completion == null || completion instanceof coroutines.Continuation && completion instanceof coroutines.SuspendArgument) {
            return (y5.e_2) completion;
        }
        return new Completion(completion);
    }

    /**
     * Exposes only the wrapped scope's context; nothing else is kept.
     */
    static final class Scope implements o6.CoroutineScope, scopes.LoadScope {
        private final kotlinx.coroutines.CoroutineScope real;

        Scope(kotlinx.coroutines.CoroutineScope real) {
            this.real = real;
        }

        @Override
        public CoroutineContext getCoroutineContext() {
            return real.getCoroutineContext();
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    static final class Completion implements coroutines.Continuation, coroutines.SuspendArgument {
        private final kotlin.coroutines.Continuation real;

        Completion(kotlin.coroutines.Continuation real) {
            this.real = real;
        }

        @Override
        public CoroutineContext getContext() {
            return real.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            real.resumeWith(result);
        }
    }
}
