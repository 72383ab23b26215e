/*
 * Runs the reader's environment checks off the calling thread, passes the result to
 * SecurityMonitor, and then either locks the reader or lets reading go on. On a BLOCKED verdict it
 * drops loaded shards and cached chapters, blanks the text, increments loadGeneration and shows a
 * warning that lists only the blocked detections. Otherwise it applies the anti-OCR setting. It
 * then reloads the current segment or chapter if content had been cleared, or else redraws and
 * restarts loading.
 */
package app.ui.callbacks

import app.reader2.EnvironmentCheckRunner
import app.reader2.SecurityMonitor
import com.teltavik.app.network.NovelSecurityClient
import com.teltavik.app.security.ThreatLevel
import com.teltavik.app.ui.ReaderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkEnvironment(activity: ReaderActivity) {
    val checker = activity.environmentChecker
    // The checks run on Dispatchers.Default, and the rest of the function resumes on the caller's
    // dispatcher.
    val result = withContext(Dispatchers.Default) { EnvironmentCheckRunner(checker).runChecks() }

    SecurityMonitor.refresh(activity, result)

    if (result.overallThreatLevel == ThreatLevel.BLOCKED) {
        activity.shardManager.clearLoaded()
        activity.contentClearedOnPause = true
        activity.loadGeneration++
        activity.clearChapterCache()
        activity.binding.tvContent.setSecureText("")

        val detections = result.results.filter { it.threatLevel == ThreatLevel.BLOCKED }
        ReaderActivity.showSecurityWarning(activity, detections)
        return
    }

    activity.binding.tvContent.setAntiOCREnabled(activity.secureModeEnabled)
    NovelSecurityClient.loggedIn = activity.environmentChecker.detected

    if (activity.contentClearedOnPause) {
        // The flag is reset before reloading, so a second passing check redraws instead of loading
        // again.
        activity.contentClearedOnPause = false
        if (activity.segmentedMode && activity.segmentCount > 0) {
            // A negative currentSegment, for example -1, falls back to segment 0.
            val targetIndex = activity.currentSegment.takeIf { it >= 0 } ?: 0
            ReaderActivity.prefetchChapterWithDefaults(activity, targetIndex, activity.loadGeneration, true, false, false, 0, 0)
        } else {
            activity.loadChapter(activity.chapterNum)
        }
    } else {
        activity.binding.tvContent.invalidate()
        ReaderActivity.startLoadingJob(activity)
    }
}
