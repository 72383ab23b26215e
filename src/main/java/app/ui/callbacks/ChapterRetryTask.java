/*
 * When run, the task compares its token with the activity's loadGeneration. On a mismatch it
 * returns without loading; otherwise it repeats the request with the retry count one higher.
 */
package app.ui.callbacks;

import com.teltavik.app.ui.ReaderActivity;

/**
 * Posted by ChapterLoadTask after a segment request came back empty: asks for the same segment
 * again with the same flags and one more retry counted, unless a newer load has started.
 */
public final class ChapterRetryTask implements Runnable {
    public final int token;
    public final int shard;
    public final int pageIndex;
    public final int retries;
    public final ReaderActivity activity;
    public final boolean fromCache;
    public final boolean append;
    public final boolean previous;

    public ChapterRetryTask(int token, int shard, int pageIndex, int retries, ReaderActivity activity, boolean fromCache, boolean append, boolean previous) {
        this.token = token;
        this.shard = shard;
        this.pageIndex = pageIndex;
        this.retries = retries;
        this.activity = activity;
        this.fromCache = fromCache;
        this.append = append;
        this.previous = previous;
    }

    @Override
    public final void run() {
        if (this.token != this.activity.loadGeneration) {
            return;
        }
        // loadSegment takes shard, then token, then the three flags, then pageIndex and retries,
        // an order unlike this constructor's; a task made with retries 2 asks for retry 3.
        this.activity.loadSegment(this.shard, this.token, this.fromCache, this.append, this.previous, this.pageIndex, this.retries + 1);
    }
}
