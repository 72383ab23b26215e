/*
 * Coroutine body that applies a loaded chapter's text to ReaderActivity. It first compares the
 * generation captured at launch with the activity's current loadGeneration and gives up if they
 * differ, so an outdated load never overwrites newer content. A decryption-failure text is shown
 * as an error together with the VPN tip. Any other text is laid out through
 * loadChapterWithDefaults and the activity switches to the CONTENT state; a resume adds two more
 * steps.
 */
package app.ui.callbacks;

import android.view.View;

import databinding.ReaderBinding;
import com.teltavik.app.model.ChapterContent;
import com.teltavik.app.ui.ReaderActivity;
import f2.f_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import n6.n_2;
import o6.v_2;

public final class ChapterContentLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Value of loadGeneration captured when this load began, compared with the activity's value
     * before any UI is touched.
     */
    public final int generation;
    public final ReaderActivity activity;
    public final String text;
    /**
     * Selects the resume path below, which also clears contentClearedOnPause and calls
     * startLoadingJob.
     */
    public final boolean resume;
    public final ChapterContent chapter;

    public ChapterContentLoader(int i, ReaderActivity readerActivity, String str, boolean z, ChapterContent chapterContent, Continuation continuation) {
        super(2, continuation);
        this.generation = i;
        this.activity = readerActivity;
        this.text = str;
        this.resume = z;
        this.chapter = chapterContent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChapterContentLoader(this.generation, this.activity, this.text, this.resume, this.chapter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChapterContentLoader) create((v_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        f_2.R(obj);
        int i = this.generation;
        ReaderActivity readerActivity = this.activity;
        // Example: if this load captured 3 but loadGeneration is now 4, the result is dropped with
        // no UI change.
        if (i != readerActivity.loadGeneration) {
            return Unit.INSTANCE;
        }
        // Failure path: the failure text itself goes into the content view, the VPN tip becomes
        // visible and the state becomes ERROR, with no chapter layout. An uninitialised binding
        // throws UninitializedPropertyAccessException.
        if (n_2.K(this.text, "内容解密失败", false)) {
            ReaderBinding readerBinding = readerActivity.binding;
            if (readerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            readerBinding.tvContent.setSecureText(this.text);
            ReaderActivity readerActivity2 = this.activity;
            ReaderBinding readerBinding2 = readerActivity2.binding;
            if (readerBinding2 != null) {
                readerBinding2.tvVpnTip.setVisibility(View.VISIBLE);
                ReaderActivity.resetLoadingAndShowState(this.activity, ReaderState.ERROR);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // On resume, contentClearedOnPause is reset and startLoadingJob runs between laying out
        // the text and showing CONTENT. A fresh load skips both steps but otherwise passes the
        // same arguments.
        if (this.resume) {
            readerActivity.contentClearedOnPause = false;
            ReaderActivity.loadChapterWithDefaults(readerActivity, this.text, this.chapter.getWordCount(), 0, 60);
            ReaderActivity.startLoadingJob(this.activity);
            ReaderActivity.resetLoadingAndShowState(this.activity, ReaderState.CONTENT);
            return Unit.INSTANCE;
        }
        ReaderActivity.loadChapterWithDefaults(readerActivity, this.text, this.chapter.getWordCount(), 0, 60);
        ReaderActivity.resetLoadingAndShowState(this.activity, ReaderState.CONTENT);
        return Unit.INSTANCE;
    }
}
