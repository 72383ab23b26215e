/*
 * Runs the collector inside coroutineScope, so its async children are cancelled together, for
 * example by the caller's timeout, and any child failure propagates out.
 */
package app.reader2

import com.teltavik.app.security.DetectionResult
import kotlinx.coroutines.coroutineScope

class SecurityChecksLauncher(
    private val skipUsbCheck: Boolean,
    private val results: MutableList<DetectionResult>,
    private val checks: DetectionState,
) {
    suspend fun collectChecks(): Boolean? = coroutineScope {
        SecurityChecksCollector(
            skipUsbCheck = skipUsbCheck,
            results = results,
            checks = checks,
        ).collect(this)
    }
}
