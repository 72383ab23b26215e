package app.ui.callbacks;

import com.teltavik.app.model.ChapterContent;
import com.teltavik.app.ui.ReaderActivity;

import functions.PortProbe;
import lambdas.LambdaBase;
import loaders.ChapterLoader;
import loaders.ChapterLoaderImpl;
import runtime.Unit;

/**
 * Receives chapter content off the UI thread and moves its handling onto the UI thread, carrying
 * the page index, loader and extra value along.
 */
public final class ReaderChapterCallback extends LambdaBase implements PortProbe {
    public final ReaderActivity activity;
    public final ChapterLoader loader;
    public final int pageIndex;

    public ReaderChapterCallback(ReaderActivity readerActivity, int pageIndex, ChapterLoaderImpl chapterLoaderImpl, int extra) {
        super(1);
        this.activity = readerActivity;
        this.pageIndex = pageIndex;
        this.loader = chapterLoaderImpl;
        this.extra = extra;
    }

    public final int extra;

    @Override
    public final Object invoke(Object obj) {
        ChapterContent content = (ChapterContent) obj;
        ReaderActivity activity = this.activity;
        int pageIndex = this.pageIndex;
        ChapterLoader chapterLoader = this.loader;
        int extra = this.extra;
        activity.runOnUiThread(new ChapterLoadRunnable(pageIndex, activity, chapterLoader, content, extra));
        return Unit.INSTANCE;
    }
}
