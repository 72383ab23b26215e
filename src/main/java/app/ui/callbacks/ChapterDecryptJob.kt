/*
 * Gates chapter decryption on an environment check. When a failure was detected, it awaits the
 * check result and lets the main-thread EnvironmentCheckCoroutine decide whether to go on.
 * Otherwise it cancels the pending check. A bypassed chapter loads a shard revision instead of
 * being decrypted; other chapters are decrypted without shard data and handed to
 * ChapterContentLoader.
 */
package app.ui.callbacks

import com.teltavik.app.model.ChapterContent
import com.teltavik.app.network.NovelSecurityClient
import com.teltavik.app.security.EnvironmentCheckResult
import com.teltavik.app.ui.ReaderActivity
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ChapterDecryptJob(
    private val failureDetected: Boolean,
    private val environmentJob: Deferred<EnvironmentCheckResult>,
    private val bypassed: Boolean,
    private val chapter: ChapterContent,
    private val activity: ReaderActivity,
    private val offset: Int,
    private val chapterIndex: Int
) {
    suspend fun run() {
        if (failureDetected) {
            val result = environmentJob.await()
            val allowed = withContext(Dispatchers.Main, EnvironmentCheckCoroutine(chapterIndex, activity, result, null) as suspend CoroutineScope.() -> Any) as Boolean
            // A false answer ends the job before any decryption or loading.
            if (!allowed) return
        }
        if (!failureDetected) {
            // The check result is not used on this path, so the Deferred is cancelled rather than
            // left running.
            environmentJob.cancel()
        }

        if (bypassed) {
            withContext(Dispatchers.Main, ShardRevisionLoader(chapterIndex, activity, null) as suspend CoroutineScope.() -> Any?)
        } else {
            val content = NovelSecurityClient.decryptContent(
                chapter.content,
                chapter.chapterId,
                chapter.fm,
                chapter.fk,
                chapter.encryption,
                chapter.iv,
                chapter.tag,
                chapter.aad,
                chapter.dki,
                null,
                null
            )
            withContext(Dispatchers.Main, ChapterContentLoader(chapterIndex, activity, content, failureDetected, chapter, null) as suspend CoroutineScope.() -> Any?)
        }
    }
}
