/*
 * Re-runs environment checks in a loop while the coroutine is active and the reader's secure mode
 * is on. Between rounds it waits watchdogTimeoutMs and, at most once per interval, checks the
 * login session. Each result goes to SecurityMonitor.refresh. The first BLOCKED result ends the
 * loop and is passed to ReaderBlockedCheck on the main thread.
 */
package app.ui.callbacks

import android.os.SystemClock
import app.prefs.AppPreferences
import app.reader2.EnvironmentCheckRunner
import app.reader2.SecurityMonitor
import com.teltavik.app.security.EnvironmentCheckResult
import com.teltavik.app.security.ThreatLevel
import com.teltavik.app.ui.ReaderActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

internal class EnvironmentWatchdogJob(
    private val activity: ReaderActivity
) {
    suspend fun run() {
        // A null result means the watch stopped for another reason, so ReaderBlockedCheck is not
        // run.
        val blocked = watch() ?: return
        withContext(Dispatchers.Main, ReaderBlockedCheck(activity, blocked, null) as suspend CoroutineScope.() -> Any?)
    }

    private suspend fun watch(): EnvironmentCheckResult? {
        while (true) {
            val job = coroutineContext[Job]
            // && binds tighter than ||, so the loop exits when the job is no longer active or when
            // secure mode is off.
            if (job != null && !job.isActive || !activity.secureModeEnabled) {
                return null
            }

            val timeout = activity.watchdogTimeoutMs
            // A zero or negative timeout skips the wait, so rounds run back to back.
            if (timeout > 0) {
                delay(timeout)
            }

            // The session is re-validated at most once per retry interval.
            val now = SystemClock.elapsedRealtime()
            // elapsedMark is stored on the activity, so it persists across runs. With a 5000 ms
            // timeout and a mark of 10000, a round at 14000 skips the check, while one at 15000
            // runs it and moves the mark.
            if (now - activity.elapsedMark >= activity.watchdogTimeoutMs) {
                activity.elapsedMark = now

                val active = withContext(Dispatchers.IO, SessionStatusCheck(2, null) as suspend CoroutineScope.() -> Boolean)
                // The loop ends only when the session check fails and preferences also report no
                // login.
                if (!active && !AppPreferences.isLoggedIn()) {
                    return null
                }
            }

            val result = withContext(Dispatchers.Default) {
                EnvironmentCheckRunner(activity.environmentChecker).runChecks()
            }
            SecurityMonitor.refresh(activity, result)
            if (result.overallThreatLevel == ThreatLevel.BLOCKED) {
                return result
            }
        }
    }
}
