/*
 * Decrypts one chapter's payload, including its shard index and count, on the caller's dispatcher.
 * It then switches to the main thread and runs a ChapterLoader with the decrypted content and
 * every reader flag passed through unchanged.
 */
package app.ui.callbacks

import com.teltavik.app.model.ChapterContent
import com.teltavik.app.network.NovelSecurityClient
import com.teltavik.app.ui.ReaderActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ChapterContentLoadJob(
    private val chapter: ChapterContent,
    private val chapterIndex: Int,
    private val activity: ReaderActivity,
    private val offset: Int,
    private val progress: Int,
    private val paid: Boolean,
    private val preview: Boolean,
    private val download: Boolean,
    private val recoveryPending: Boolean,
    private val bypassed: Boolean,
    private val preloadOnly: Boolean
) {
    suspend fun run() {
        // Decryption happens before the context switch, so it stays off the main thread only when
        // run is called from a background dispatcher.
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
            chapter.shardIndex,
            chapter.shardCount
        )
        // run suspends until the main-thread loader block has finished.
        withContext(Dispatchers.Main, ChapterLoader(chapterIndex, activity, content, offset, progress, paid, preview, download, recoveryPending, chapter, bypassed, preloadOnly, null) as suspend CoroutineScope.() -> Any?)
    }
}
