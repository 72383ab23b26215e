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
    // The checks run off the main thread on Dispatchers.Default. Everything after this line
    // resumes in the caller's context.
    val result = withContext(Dispatchers.Default) { EnvironmentCheckRunner(checker) }

    SecurityMonitor.refresh(activity, result)

    if (result.overallThreatLevel == ThreatLevel.BLOCKED) {
        // Blocking unloads content, bumps loadToken so pending loads are invalidated, and blanks
        // the text before the warning is shown.
        activity.shardManager.clearLoaded()
        activity.pausedByUser = true
        activity.loadToken++
        activity.clearChapterCache()
        activity.binding.secureTextView.setSecureText("")

        val detections = result.results.filter { it.threatLevel == ThreatLevel.BLOCKED }
        ReaderActivity.showSecurityWarning(activity, detections)
        return
    }

    activity.binding.secureTextView.setAntiOCREnabled(activity.antiOcrEnabled)
    NovelSecurityClient.loggedIn = activity.environmentChecker.detected

    // pausedByUser is set by the blocked branch, so this is where a previous block is resumed.
    if (activity.pausedByUser) {
        activity.pausedByUser = false
        if (activity.chaptersLoaded && activity.totalSegments > 0) {
            // A negative segment index falls back to the first segment.
            val targetIndex = activity.currentSegmentIndex.takeIf { it >= 0 } ?: 0
            ReaderActivity.prefetchChapterWithDefaults(activity, targetIndex, activity.loadToken, true)
        } else {
            activity.loadChapter(activity.chapterNum)
        }
    } else {
        activity.binding.secureTextView.invalidate()
        ReaderActivity.startLoadingJob(activity)
    }
}
