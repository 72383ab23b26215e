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
    /**
     * Returns null when the emulator check is skipped; otherwise it returns the result of add.
     */
    suspend fun collect(scope: CoroutineScope): Boolean? {
        val rootDeferred = scope.async { RootCheckCoroutine(checks) }
        val hookDeferred = scope.async { HookCheckCoroutine(checks) }
        val debuggerDeferred = scope.async { DebuggerCheckCoroutine(checks) }
        // The emulator check only runs when skipUsbCheck is false.
        val emulatorDeferred = skipUsbCheck.takeIf { !it }?.let { scope.async { EmulatorCheckCoroutine(checks) } }

        // Checks run concurrently but are appended in a fixed order: root, hook, debugger,
        // emulator. All appends happen on this coroutine.
        results.add(rootDeferred.await())
        results.add(hookDeferred.await())
        results.add(debuggerDeferred.await())
        return emulatorDeferred?.let { deferred -> results.add(deferred.await()) }
    }

    companion object {
        fun blockedResult(label: String, e: Throwable) = DetectionResult(
            label,
            ThreatLevel.BLOCKED,
            listOf("Security check failed: ${e.javaClass.simpleName}"),
        )
    }
}
