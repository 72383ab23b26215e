/*
 * Wraps a security check as a Kotlin suspend lambda taking two arguments. invoke builds a fresh
 * instance through create and runs invokeSuspend. That reports whether the shared security client
 * passes device attestation and then a handshake. The result is a boxed Boolean, returned directly
 * without suspending.
 */
package app.ui.callbacks;

import com.teltavik.app.network.NovelSecurityClient;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoginStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The incoming value is ignored; each call gets a new instance with arity 2 bound to the
        // given completion.
        return new LoginStateCoroutine(2, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any network work starts.
        ResultKt.throwOnFailure(result);
        NovelSecurityClient client = NovelSecurityClient.instance;
        // Short-circuit: the handshake runs only after attestation returns true, and a failed
        // attestation yields false without a handshake.
        return client.ensureDeviceAttested() && client.performHandshake();
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoginStateCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public LoginStateCoroutine(int arity, Continuation completionContinuation) {
        super(arity, completionContinuation);
    }
}
