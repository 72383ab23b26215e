// Library name: kotlin.coroutines.Continuation as a suspended library call resumes it (invented name); sub-interface. resume(value) is Kotlin's Continuation.resume, i.e. resumeWith(Result.success(value)), and Result.success(value) is the value itself.
package app.async;

import kotlin.coroutines.Continuation;

public interface PendingResultImpl extends Continuation<Object> {
    default void resume(Object value) {
        resumeWith(value);
    }
}
