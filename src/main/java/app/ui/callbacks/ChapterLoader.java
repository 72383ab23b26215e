/*
 * A coroutine body that applies one fetched chapter segment to a ReaderActivity. invoke builds a
 * fresh instance through create, which copies every captured field with the new completion, then
 * runs invokeSuspend at once. Results from superseded loads are dropped first. Text carrying the
 * failure marker gets one automatic refetch and afterwards a toast or an on-screen error. Good
 * text is stored in the activity's segment buffers and then either handed to the next- or
 * previous-segment path or installed as a fresh single-segment view.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import continuations.SuspendBase;
import app.prefs.AppPreferences;
import app.reader2.SecureTextBuffer;
import com.teltavik.app.model.ChapterContent;
import com.teltavik.app.ui.ReaderActivity;
import results.ResultFailures;
import functions.PairProbe;
import text.StringHelper;
import databinding.ReaderBinding;
import scopes.LoadScope;
import basics.Unit;
import kotlin.jvm.internal.Intrinsics;
import coroutines.Continuation;
import coroutinestate.CoroutineSingletons;

public final class ChapterLoader extends SuspendBase implements PairProbe {
    public final int requestId;
    public final ReaderActivity activity;
    public final String rawContent;
    public final int retryCount;
    public final int chapterId;
    public final boolean preserveScroll;
    public final boolean isAppend;
    public final boolean isPrevious;
    public final boolean showErrorToast;
    public final ChapterContent chapter;
    public final boolean jumpToNext;
    public final boolean jumpToPrev;

    public ChapterLoader(int requestId, ReaderActivity activity, String rawContent, int retryCount, int chapterId, boolean preserveScroll, boolean isAppend, boolean isPrevious, boolean showErrorToast, ChapterContent chapter, boolean jumpToNext, boolean jumpToPrev, Continuation completion) {
        super(2, completion);
        this.requestId = requestId;
        this.activity = activity;
        this.rawContent = rawContent;
        this.retryCount = retryCount;
        this.chapterId = chapterId;
        this.preserveScroll = preserveScroll;
        this.isAppend = isAppend;
        this.isPrevious = isPrevious;
        this.showErrorToast = showErrorToast;
        this.chapter = chapter;
        this.jumpToNext = jumpToNext;
        this.jumpToPrev = jumpToPrev;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ChapterLoader) create((LoadScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ChapterLoader(this.requestId, this.activity, this.rawContent, this.retryCount, this.chapterId, this.preserveScroll, this.isAppend, this.isPrevious, this.showErrorToast, this.chapter, this.jumpToNext, this.jumpToPrev, completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultFailures.throwIfFailed(value);
        // Only a result whose requestId still equals the activity's loadGeneration is applied.
        // Otherwise it returns before clearing segmentLoading or touching the view.
        if (this.requestId != this.activity.loadGeneration) return Unit.INSTANCE;
        this.activity.segmentLoading = false;
        boolean isError = StringHelper.contains(this.rawContent, "内容解密失败", false);
        if (isError) {
            // This allows exactly one retry. A first failure with retryCount 0 refetches the same
            // chapter under the same requestId with retryCount 1. A second failure arrives with 1
            // and falls through to the reporting branches.
            if (this.retryCount < 1) {
                ReaderActivity.prefetchChapterWithDefaults(this.activity, this.chapterId, this.requestId, this.preserveScroll, this.isAppend, this.isPrevious, this.retryCount + 1, 64);
                return Unit.INSTANCE;
            } else if (this.showErrorToast) {
                // The marker prefix is stripped for display. If nothing readable remains, a fixed
                // fallback text is used, and the message is prefixed to say whether the previous
                // or the next segment failed.
                String msg = StringHelper.replace(this.rawContent, "内容解密失败：", "");
                if (StringHelper.isBlank(msg)) msg = "正文密钥校验失败，请稍后重试";
                String fullMsg = this.isPrevious ? "上一段加载失败：" + msg : "下一段加载失败：" + msg;
                Toast.makeText(this.activity, fullMsg, Toast.LENGTH_SHORT).show();
                this.activity.updateNavigationButtons();
                return Unit.INSTANCE;
            } else {
                ReaderBinding binding = this.activity.binding;
                // binding is a late-initialized property, so a missing binding throws instead of
                // returning. The raw failure text is shown as the content, and the tip view is
                // made visible before the ERROR state is set.
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                binding.tvContent.setSecureText(this.rawContent);
                ReaderBinding binding2 = this.activity.binding;
                if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                binding2.tvVpnTip.setVisibility(View.VISIBLE);
                ReaderActivity.resetLoadingAndShowState(this.activity, ReaderState.ERROR);
                this.activity.updateNavigationButtons();
                return Unit.INSTANCE;
            }
        } else {
            // Keeps the larger of the stored and new totals, so loading a smaller segment never
            // lowers the count: a stored 1200 with a chapter reporting 900 stays 1200.
            this.activity.totalWordCount = Math.max(this.chapter.getWordCount(), this.activity.totalWordCount);
            // Map.put returns the buffer previously held for this chapterId, and wipe is called on
            // it before it is dropped. The new entry holds the text after maskText.
            SecureTextBuffer previous = (SecureTextBuffer) this.activity.segmentBuffers.put(this.chapterId, AppPreferences.maskText(this.rawContent));
            if (previous != null) previous.wipe();
            if (this.jumpToNext) {
                ReaderActivity.prefetchNextOnScroll(this.chapterId, this.activity, this.rawContent);
            } else if (this.jumpToPrev) {
                ReaderActivity.prefetchPreviousChapter(this.chapterId, this.activity, this.rawContent);
            } else {
                // A plain load resets the window to this one segment. Current, first and last all
                // become chapterId, its offset is recorded as 0, and the text offset base restarts
                // at 0.
                this.activity.currentSegment = this.chapterId;
                this.activity.firstLoadedSegment = this.chapterId;
                this.activity.lastLoadedSegment = this.chapterId;
                this.activity.segmentOffsets.clear();
                this.activity.segmentOffsets.put(new Integer(this.chapterId), new Integer(0));
                this.activity.textOffsetBase = 0;
                // segmentEdgeHit is set only when the chapter has more than one segment.
                this.activity.segmentEdgeHit = this.activity.segmentCount > 1;
                this.activity.restoreScroll = this.preserveScroll;
                
                int totalWords = this.chapter.getShardWordCount();
                // Falls back to the character length when the shard reports no words, so a
                // 3000-character text with a shard count of 0 passes 3000.
                if (totalWords <= 0) totalWords = this.rawContent.length();
                ReaderActivity.loadChapterWithDefaults(this.activity, this.rawContent, this.activity.totalWordCount, totalWords, 56);
                
                this.activity.updateNavigationButtons();
                ReaderActivity.startLoadingJob(this.activity);
                ReaderActivity.resetLoadingAndShowState(this.activity, ReaderState.CONTENT);
                
                ReaderBinding binding3 = this.activity.binding;
                if (binding3 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                View view = binding3.tvContent;
                Intrinsics.checkNotNullExpressionValue(view, "tvContent");
                view.addOnLayoutChangeListener(new ReaderLayoutListener(2, this.activity));
            }
            return Unit.INSTANCE;
        }
    }
}
