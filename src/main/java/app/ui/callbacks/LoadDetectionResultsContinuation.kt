/*
 * Waits for the security-service verdict and shows the warning with its blocked detections. If the
 * await fails, the verdict is null or nothing in it is blocked, it shows a single synthetic
 * "security_service" BLOCKED entry instead, so the warning never receives an empty list.
 */
package app.ui.callbacks

import com.teltavik.app.security.DetectionResult
import com.teltavik.app.security.EnvironmentCheckResult
import com.teltavik.app.security.ThreatLevel
import com.teltavik.app.ui.ReaderActivity
import kotlinx.coroutines.Deferred

suspend fun loadDetectionResults(activity: ReaderActivity, spVerdictDeferred: Deferred<EnvironmentCheckResult>) {
    val verdict = runCatching { spVerdictDeferred.await() }.getOrNull()
    val blocked = verdict?.results?.filter { it.threatLevel == ThreatLevel.BLOCKED }.orEmpty()
        .ifEmpty { listOf(DetectionResult("security_service", ThreatLevel.BLOCKED, emptyList())) }
    ReaderActivity.showSecurityWarning(activity, blocked)
}
