// Library name: kotlinx.coroutines.CoroutineExceptionHandlerKt (handleCoroutineException) under an invented name; hands on to it.
package layout;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public class TextLayoutEngine {
    protected TextLayoutEngine() {
    }

    /** handleCoroutineException(continuation.getContext(), exception) */
    public static void record(Continuation continuation, Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(continuation.getContext(), exception);
    }
}
