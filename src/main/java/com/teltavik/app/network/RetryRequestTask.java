package com.teltavik.app.network;

/**
 * Retries a chapter request by calling BookRepository.fetchChapter again with the counter one
 * higher.
 */
public final class RetryRequestTask implements Runnable {
    public final int bookId;
    public final int chapterId;
    public final app.reader2.ReadingBehavior request;
    public final g6.l_2 callback;
    public final int retryCount;

    public RetryRequestTask(g6.l_2 callback, int bookId, int chapterId, int retryCount, app.reader2.ReadingBehavior request) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.request = request;
        this.callback = callback;
        this.retryCount = retryCount;
    }
    @Override
    public final void run() {
        g6.l_2 callback = this.callback;
        v5.s_2.i(callback, "$callback");
        BookRepository repository = BookRepository.instance;
        // The count rises by one per attempt; any limit on retries is enforced inside
        // ChapterRetryCallback.
        BookRepository.fetchChapter(callback, this.bookId, this.chapterId, this.retryCount + 1, request);
    }
}
