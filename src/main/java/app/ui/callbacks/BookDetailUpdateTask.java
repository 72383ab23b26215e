/*
 * Applies the result of a bookshelf request on the book detail screen. It re-enables the bookshelf
 * button and, only on success, records the new membership both on the activity and in
 * AppPreferences. It then redraws the button and shows the message as a short toast. Mode 0
 * applies a removal (inBookshelf false) and any other mode applies an addition (inBookshelf true).
 * On failure the earlier state is kept.
 */
package app.ui.callbacks;

import android.widget.Toast;

import com.teltavik.app.NovelApp;
import com.teltavik.app.ui.BookDetailActivity;

import databinding.BookDetailBinding;
import app.prefs.AppPreferences;

public final class BookDetailUpdateTask implements Runnable {
    public final BookDetailActivity activity;
    public final int mode;
    public final String message;
    public final boolean success;

    public BookDetailUpdateTask(BookDetailActivity bookDetailActivity, boolean success, String message, int mode) {
        this.mode = mode;
        this.activity = bookDetailActivity;
        this.success = success;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        boolean success = this.success;
        String message = this.message;
        BookDetailActivity bookDetailActivity = this.activity;
        switch (mode) {
            case 0: {
                v5.s_2.i(bookDetailActivity, "this$0");
                v5.s_2.i(message, "$msg");
                // The binding must already exist; a null binding ends the run with an exception
                // before any view or state is touched.
                BookDetailBinding bookDetailBinding = bookDetailActivity.binding;
                if (bookDetailBinding == null) {
                    v5.s_2.B("binding");
                    throw null;
                }
                // The button is re-enabled whatever the outcome, so the user can press it again
                // after a failure.
                bookDetailBinding.bookshelfButton.setEnabled(true);
                if (success) {
                    // inBookshelf and bookshelfStateLoaded are set together, so the screen treats
                    // the membership as settled by this result.
                    bookDetailActivity.inBookshelf = false;
                    bookDetailActivity.bookshelfStateLoaded = true;
                    AppPreferences authPrefs = NovelApp.authPrefs;
                    AppPreferences.setBookshelfState(bookDetailActivity.bookId, false);
                }
                // This runs on both outcomes, so after a failure the button is redrawn from the
                // unchanged inBookshelf value.
                bookDetailActivity.updateBookshelfButton();
                Toast.makeText(bookDetailActivity, message, Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                v5.s_2.i(bookDetailActivity, "this$0");
                v5.s_2.i(message, "$msg");
                BookDetailBinding bookDetailBinding = bookDetailActivity.binding;
                if (bookDetailBinding == null) {
                    v5.s_2.B("binding");
                    throw null;
                }
                bookDetailBinding.bookshelfButton.setEnabled(true);
                // Mirrors mode 0, except a successful result stores true in the activity and in
                // the preferences.
                if (success) {
                    bookDetailActivity.inBookshelf = true;
                    bookDetailActivity.bookshelfStateLoaded = true;
                    AppPreferences authPrefs = NovelApp.authPrefs;
                    AppPreferences.setBookshelfState(bookDetailActivity.bookId, true);
                }
                bookDetailActivity.updateBookshelfButton();
                Toast.makeText(bookDetailActivity, message, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
