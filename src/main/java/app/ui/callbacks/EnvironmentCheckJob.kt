/*
 * Runs the activity's environment checks on the Default dispatcher and returns their result,
 * suspending the caller until they finish.
 */
package app.ui.callbacks

import com.teltavik.app.security.EnvironmentCheckResult
import com.teltavik.app.ui.ReaderActivity
import app.reader2.EnvironmentCheckRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class EnvironmentCheckJob(
    private val activity: ReaderActivity
) {
    suspend fun run(): EnvironmentCheckResult {
        return withContext(Dispatchers.Default) {
            EnvironmentCheckRunner(activity.environmentChecker).runChecks()
        }
    }
}
