/*
 * One-argument callback that receives loaded chapter content and moves its handling onto the
 * reader's UI thread. It posts a ChapterLoadRunnable built from the stored page index, loader job,
 * extra value and the content.
 */
package app.ui.callbacks;

import com.teltavik.app.model.ChapterContent;
import com.teltavik.app.ui.ReaderActivity;

import functions.PortProbe;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;
import runtime.Unit;

public final class ReaderChapterCallback extends Lambda implements PortProbe {
    public final ReaderActivity activity;
    public final Job loader;
    public final int pageIndex;

    public ReaderChapterCallback(ReaderActivity readerActivity, int pageIndex, Job chapterLoaderImpl, int extra) {
        super(1);
        this.activity = readerActivity;
        this.pageIndex = pageIndex;
        this.loader = chapterLoaderImpl;
        this.extra = extra;
    }

    public final int extra;

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to ChapterContent, so any other type throws ClassCastException,
        // while null is passed on to the runnable.
        ChapterContent content = (ChapterContent) obj;
        ReaderActivity activity = this.activity;
        int pageIndex = this.pageIndex;
        Job chapterLoader = this.loader;
        int extra = this.extra;
        activity.runOnUiThread(new ChapterLoadRunnable(pageIndex, activity, chapterLoader, content, extra));
        return Unit.INSTANCE;
    }
}
