/*
 * Runs environment checks for one DetectionState and folds them into one EnvironmentCheckResult.
 * The concurrent checks go through SecurityChecksLauncher under a 15-second limit and append to a
 * shared results list. Then the scheduler and monitor checks run in sequence, each exception
 * becoming a WARNING entry, and any stored detection is added last.
 */
package app.reader2

import com.teltavik.app.security.DetectionResult
import com.teltavik.app.security.EnvironmentCheckResult
import com.teltavik.app.security.ThreatLevel
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class EnvironmentCheckRunner(
    private val checks: DetectionState,
) {
    suspend fun runChecks(): EnvironmentCheckResult {
        val startTime = System.currentTimeMillis()
        val results = ArrayList<DetectionResult>()
        // Defaults to false if clock throws or its result is not a Boolean.
        val skipUsbCheck = runCatching { checks.clock() as Boolean }.getOrDefault(false)

        try {
            // 在时限内并行执行各项检测 (ReaderActivity.checkTimeoutMs)
            withTimeout(15_000L) {
                SecurityChecksLauncher(
                    skipUsbCheck = skipUsbCheck,
                    results = results,
                    checks = checks,
                ).collectChecks()
            }
        } catch (_: TimeoutCancellationException) {
            // Results appended before the timeout stay in the list, and a BLOCKED timeout entry is
            // added after them.
            results.add(
                DetectionResult(
                    type = "security_timeout",
                    threatLevel = ThreatLevel.BLOCKED,
                    evidence = listOf("Security environment check timed out"),
                ),
            )
        }

        try {
            checks.scheduler?.check()?.let {
                results.add(it)
                // The flag is true for any non-SAFE result and is forced to false when the check
                // throws.
                checks.detected = it.threatLevel != ThreatLevel.SAFE
            }
        } catch (error: Exception) {
            checks.detected = false
            results.add(
                DetectionResult(
                    type = "network_tamper",
                    threatLevel = ThreatLevel.WARNING,
                    evidence = listOf("Network security check failed: ${error.javaClass.simpleName}"),
                ),
            )
        }

        try {
            checks.monitor?.check()?.let(results::add)
        } catch (error: Exception) {
            results.add(
                DetectionResult(
                    type = "usb_debug",
                    threatLevel = ThreatLevel.WARNING,
                    evidence = listOf("USB debugging security check failed: ${error.javaClass.simpleName}"),
                ),
            )
        }

        checks.detection?.let(results::add)
        // WARNING entries never block on their own: results of SAFE, WARNING and WARNING give
        // SAFE, while a single BLOCKED entry gives BLOCKED.
        val overallThreatLevel = if (results.any { it.threatLevel == ThreatLevel.BLOCKED }) {
            ThreatLevel.BLOCKED
        } else {
            ThreatLevel.SAFE
        }

        return EnvironmentCheckResult(
            overallThreatLevel = overallThreatLevel,
            results = results.toList(),
            checkDurationMs = System.currentTimeMillis() - startTime,
        )
    }
}
