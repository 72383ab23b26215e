/*
 * Starts the four check coroutines at once, leaving out EmulatorCheckCoroutine when skipUsbCheck
 * is true, and appends their results in a fixed order. The results are awaited root, hook,
 * debugger, then emulator, so the list order does not depend on finishing order. It returns null
 * when the emulator check is skipped, otherwise the Boolean from results.add.
 */
package app.reader2

import com.teltavik.app.security.DetectionResult
import com.teltavik.app.security.ThreatLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class SecurityChecksCollector(
    private val skipUsbCheck: Boolean,
    private val results: MutableList<DetectionResult>,
    private val checks: DetectionState,
) {
    suspend fun collect(scope: CoroutineScope): Boolean? {
        val rootDeferred = scope.async(block = RootCheckCoroutine(checks, null) as suspend CoroutineScope.() -> DetectionResult)
        val hookDeferred = scope.async(block = HookCheckCoroutine(checks, null) as suspend CoroutineScope.() -> DetectionResult)
        val debuggerDeferred = scope.async(block = DebuggerCheckCoroutine(checks, null) as suspend CoroutineScope.() -> DetectionResult)
        val emulatorDeferred = skipUsbCheck.takeIf { !it }?.let { scope.async(block = EmulatorCheckCoroutine(checks, null) as suspend CoroutineScope.() -> DetectionResult) }

        results.add(rootDeferred.await())
        results.add(hookDeferred.await())
        results.add(debuggerDeferred.await())
        return emulatorDeferred?.let { deferred -> results.add(deferred.await()) }
    }

    companion object {
        /**
         * The evidence names only the exception class, not its message.
         */
        @JvmStatic
        fun blockedResult(label: String, e: Throwable) = DetectionResult(
            label,
            ThreatLevel.BLOCKED,
            listOf("Security check failed: ${e.javaClass.simpleName}"),
        )
    }
}
