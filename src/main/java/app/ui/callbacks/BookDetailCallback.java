/*
 * Adapts a two-argument load callback for a book and its list into a UI-thread task on
 * BookDetailActivity. Each call wraps the book, the list and the stored request id in a
 * LoadResultRunnable with a flag picked from variant, and posts it with runOnUiThread.
 */
package app.ui.callbacks;

import com.teltavik.app.model.Book;
import com.teltavik.app.ui.BookDetailActivity;

import core.NoValue;
import fn.TextCallback;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class BookDetailCallback extends Lambda implements TextCallback {
    public final int variant;
    public final BookDetailActivity activity;
    public final int requestId;

    /**
     * The second argument becomes requestId and the third becomes variant; super(2) records that
     * invoke takes two arguments.
     */
    public BookDetailCallback(BookDetailActivity bookDetailActivity, int i, int i2) {
        super(2);
        this.variant = i2;
        this.activity = bookDetailActivity;
        this.requestId = i;
    }

    public final void onBooksLoaded(Book book, List list) {
        // Variant 0 passes flag 0, and every other value, such as 1 or 5, passes flag 1.
        switch (this.variant) {
            case 0: {
                BookDetailActivity bookDetailActivity = this.activity;
                int requestId = this.requestId;
                bookDetailActivity.runOnUiThread(new LoadResultRunnable(requestId, bookDetailActivity, book, list, 0));
                break;
            }
            default: {
                BookDetailActivity bookDetailActivity2 = this.activity;
                int requestId = this.requestId;
                bookDetailActivity2.runOnUiThread(new LoadResultRunnable(requestId, bookDetailActivity2, book, list, 1));
                break;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches do the same cast and call, so a non-Book first argument or a non-List
        // second argument throws ClassCastException; the NoValue singleton is the result.
        NoValue unit = NoValue.INSTANCE;
        switch (this.variant) {
            case 0:
                onBooksLoaded((Book) obj, (List) obj2);
                break;
            default:
                onBooksLoaded((Book) obj, (List) obj2);
                break;
        }
        return unit;
    }
}
