/*
 * Keeps the settings of one chapter request until its content arrives, then passes the content and
 * the same settings to a ChapterLoadTask on the ReaderActivity UI thread. j is the single-argument
 * entry point; the constructor's super(1) declares that one parameter. Nothing is done with the
 * content here; ChapterLoadTask gets it unchanged.
 */
package app.ui.callbacks;

import com.teltavik.app.model.ChapterContent;
import com.teltavik.app.ui.ReaderActivity;

public final class ChapterContentLambda extends kotlin.jvm.internal.Lambda implements g6.l_2 {
    public final ReaderActivity activity;
    public final int chapterId;
    public final int pageIndex;
    public final boolean fromCache;
    public final boolean fromUser;
    public final int fontSize;
    public final boolean nightMode;
    public final boolean fullScreen;
    public final int paragraphIndex;
    public final boolean keepPosition;
    public final boolean isPreload;

    public ChapterContentLambda(ReaderActivity activity, int chapterId, int pageIndex, boolean fromCache, boolean fromUser, int fontSize, boolean nightMode, boolean fullScreen, int paragraphIndex, boolean keepPosition, boolean isPreload) {
        super(1);
        this.activity = activity;
        this.chapterId = chapterId;
        this.pageIndex = pageIndex;
        this.fromCache = fromCache;
        this.fromUser = fromUser;
        this.fontSize = fontSize;
        this.nightMode = nightMode;
        this.fullScreen = fullScreen;
        this.paragraphIndex = paragraphIndex;
        this.keepPosition = keepPosition;
        this.isPreload = isPreload;
    }

    @Override
    public final Object j(Object contentResult) {
        ChapterContent content = (ChapterContent) contentResult;
        // ChapterLoadTask takes chapterId before activity, unlike this class's constructor; keep
        // that order when adding settings.
        activity.runOnUiThread(new ChapterLoadTask(chapterId, activity, content, pageIndex, fromCache, fromUser, fontSize, nightMode, fullScreen, paragraphIndex, keepPosition, isPreload));
        return u5.i_2.a;
    }
}
