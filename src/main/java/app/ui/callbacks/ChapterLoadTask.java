/*
 * Handles the fetched result for one shard of a chapter in the reader; it runs on the UI thread
 * with the load generation it was started under. A result from an older generation is ignored. A
 * successful shard that passes every check is handed to a ChapterContentLoadJob on the IO
 * dispatcher, in the reader's lifecycle scope, and completion is routed to ReaderErrorHandler. A
 * null result is retried at most twice with growing delays. Every other outcome ends in an error,
 * shown as a toast when showToast is set or written into the content view otherwise.
 */
package app.ui.callbacks;

import android.widget.Toast;

import com.teltavik.app.model.ChapterContent;
import com.teltavik.app.security.SecureTextView;
import com.teltavik.app.ui.ReaderActivity;

import lifecycle.LoginNavigator;
import databinding.ReaderBinding;

public final class ChapterLoadTask implements Runnable {
    public final int loadId;
    public final ReaderActivity reader;
    public final ChapterContent content;
    public final int retryCount;
    public final boolean showToast;
    public final boolean isPrevious;
    public final int shardIndex;
    public final boolean fromCache;
    public final boolean flagO;
    public final int pageIndex;
    public final boolean flagQ;
    public final boolean flagR;

    public ChapterLoadTask(int loadId, ReaderActivity readerActivity, ChapterContent chapterContent, int retryCount, boolean showToast, boolean isPrevious, int shardIndex, boolean fromCache, boolean flagO, int pageIndex, boolean flagQ, boolean flagR) {
        this.loadId = loadId;
        this.reader = readerActivity;
        this.content = chapterContent;
        this.retryCount = retryCount;
        this.showToast = showToast;
        this.isPrevious = isPrevious;
        this.shardIndex = shardIndex;
        this.fromCache = fromCache;
        this.flagO = flagO;
        this.pageIndex = pageIndex;
        this.flagQ = flagQ;
        this.flagR = flagR;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int shard = this.shardIndex;
        boolean previous = this.isPrevious;
        boolean toast = this.showToast;
        int retries = this.retryCount;
        ChapterContent chapterContent = this.content;
        int token = this.loadId;
        ReaderActivity readerActivity = this.reader;
        v5.s_2.i(readerActivity, "this$0");
        // If the reader has started another load since this task was created, the generations
        // differ and the stale result must not change any flag or view.
        if (token != readerActivity.loadGeneration) {
            return;
        }
        // valid becomes true only when every shard check and the revision check below all pass.
        boolean valid = false;
        if (chapterContent != null && chapterContent.getSuccess()) {
            boolean sharded = chapterContent.getSharded();
            String encryption = chapterContent.getEncryption();
            int sessionId = readerActivity.chapterId;
            int chapterId = chapterContent.getChapterId();
            int receivedShardIndex = chapterContent.getShardIndex();
            int segmentCount = readerActivity.segmentCount;
            int shardCount = chapterContent.getShardCount();
            String encryptedContent = chapterContent.getContent();
            v5.s_2.i(encryption, "encryption");
            v5.s_2.i(encryptedContent, "encryptedContent");
            // The shard must belong to the open chapter, sit at the requested index and match the expected shard count
            if (sharded && v5.s_2.b(encryption, "a256gcm-shard-v1") && sessionId > 0 && chapterId == sessionId && shard >= 0 && receivedShardIndex == shard && segmentCount > 0 && shardCount == segmentCount && encryptedContent.length() > 0) {
                String shardRevision = chapterContent.getShardRevision();
                String currentRevision = readerActivity.segmentKey;
                v5.s_2.i(shardRevision, "savedRevision");
                v5.s_2.i(currentRevision, "currentRevision");
                // The revision check passes when either revision satisfies n6.n_2.U, or when the
                // shard's revision equals the reader's segmentKey.
                if (n6.n_2.U(shardRevision) || n6.n_2.U(currentRevision) || v5.s_2.b(shardRevision, currentRevision)) {
                    valid = true;
                }
            }
            // A failed check clears segmentLoading. With showToast the current text stays and only
            // a toast appears. Otherwise the text is replaced, isLoading is cleared and the reader
            // enters ReaderState.ERROR.
            if (!valid) {
                readerActivity.segmentLoading = false;
                if (toast) {
                    Toast.makeText(readerActivity, "正文分片校验失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    readerActivity.updateNavigationButtons();
                    return;
                } else {
                    ReaderBinding readerBinding = readerActivity.binding;
                    if (readerBinding == null) {
                        v5.s_2.B("binding");
                        throw null;
                    }
                    readerBinding.tvContent.setSecureText("正文分片校验失败，请重新打开章节");
                    readerActivity.isLoading = false;
                    readerActivity.setLoadState(ReaderState.ERROR);
                    readerActivity.updateNavigationButtons();
                    return;
                }
            }
            // The verified shard goes to the job together with every original parameter.
            // ReaderErrorHandler gets the same token and is invoked when the launched job
            // completes.
            LoginNavigator.launch(LoginNavigator.getLifecycleScope(readerActivity), kotlinx.coroutines.Dispatchers.getIO(), (scope, cont) -> new ChapterContentLoadJob(chapterContent, token, readerActivity, this.pageIndex, shard, this.fromCache, this.flagO, previous, toast, this.flagQ, this.flagR).run((kotlin.coroutines.Continuation) cont), 2).invokeOnCompletion(new ReaderErrorHandler(token, 1, readerActivity));
            return;
        }
        // Reached when the content is null or not successful; segmentLoading is cleared before
        // either a retry or an error.
        readerActivity.segmentLoading = false;
        // Only a null result is retried. Retries 0 waits 400 ms and retries 1 waits 1200 ms. At
        // retries 2 or more, and for any non-null unsuccessful result, the error path below runs.
        if (chapterContent == null && retries < 2) {
            long delay = retries == 0 ? 400L : 1200L;
            ReaderBinding readerBinding = readerActivity.binding;
            if (readerBinding == null) {
                v5.s_2.B("binding");
                throw null;
            }
            // postDelayed on the content view runs the retry on the UI thread after the delay,
            // passing the same token, shard, page and flags.
            readerBinding.tvContent.postDelayed(new ChapterRetryTask(token, shard, this.pageIndex, retries, readerActivity, this.fromCache, this.flagO, previous), delay);
            return;
        }
        String errorText = "下一段加载失败，请稍后重试";
        String message;
        // In toast mode the default text names the next segment, or the previous one when
        // isPrevious is set. A message carried by the content replaces either default.
        if (toast) {
            if (previous) {
                errorText = "上一段加载失败，请稍后重试";
            }
            if (chapterContent != null && (message = chapterContent.getMessage()) != null) {
                errorText = message;
            }
            Toast.makeText(readerActivity, errorText, Toast.LENGTH_SHORT).show();
            readerActivity.updateNavigationButtons();
            return;
        }
        // Without a toast the error replaces the chapter text, and isLoading is cleared as the
        // reader switches to ReaderState.ERROR.
        ReaderBinding readerBinding = readerActivity.binding;
        if (readerBinding == null) {
            v5.s_2.B("binding");
            throw null;
        }
        SecureTextView secureTextView = readerBinding.tvContent;
        // Here a null or message-less result gets a network-failure text instead of the
        // direction-based default.
        if (chapterContent != null && (message = chapterContent.getMessage()) != null) {
            errorText = message;
        } else {
            errorText = "正文分片加载失败，请检查网络后重试";
        }
        secureTextView.setSecureText(errorText);
        readerActivity.isLoading = false;
        readerActivity.setLoadState(ReaderState.ERROR);
        readerActivity.updateNavigationButtons();
    }
}
