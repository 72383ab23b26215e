/*
 * Shared MemoryCallback whose invoke returns the calling thread's stack trace; HookDetector scans
 * those frames for hook class names.
 */
package app.reader2;

import functions.MemoryCallback;
import kotlin.jvm.internal.Lambda;
import runtime.Checks;

public final class StackTraceProvider extends Lambda implements MemoryCallback {

    public static final StackTraceProvider INSTANCE = new StackTraceProvider(0);

    @Override
    public final Object invoke() {
        // A new trace is captured on every call; nothing is cached on INSTANCE.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        Checks.valueNotNull(stackTrace, "getStackTrace(...)");
        return stackTrace;
    }

    public StackTraceProvider(int i) {
        super(i);
    }
}
