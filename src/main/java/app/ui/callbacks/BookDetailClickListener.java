/*
 * Handles the buttons of the book detail screen, with the action code fixed at construction
 * choosing the branch. Action 0 goes back to the main screen and closes this one. Action 1 opens
 * the saved chapter. Action 2 toggles whether the book is on the bookshelf, sending a POST whose
 * answer BookDetailMessageHandler receives later. Action 3 collapses the description, and any
 * other code expands it. Every branch reads or writes state on the one BookDetailActivity given to
 * the constructor.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import app.prefs.AppPreferences;
import databinding.BookDetailBinding;
import com.teltavik.app.NovelApp;
import com.teltavik.app.network.EndpointRouter;
import com.teltavik.app.network.JsonStatusCallback;
import com.teltavik.app.network.NovelSecurityClient;
import com.teltavik.app.ui.BookDetailActivity;
import com.teltavik.app.ui.MainActivity;
import http.HttpClient;
import okhttp3.RequestBody;
import http.RequestBuilder;
import navigation.LoginNavigator;
import request.HttpRequest;
import runtime.NullChecks;
import calls.HttpUtils;

/**
 * Click handler shared by the buttons of the book detail screen; {@code action} tells which button it serves.
 */
public final class BookDetailClickListener implements View.OnClickListener {

    /**
     * Codes 0 to 3 each have their own branch in onClick; every other value falls to the default
     * branch, which expands the description.
     */
    public final int action;
    public final BookDetailActivity activity;

    public BookDetailClickListener(BookDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int chapterNo;
        switch (this.action) {
            case 0:
                BookDetailActivity this$0 = this.activity;
                Intent intent = new Intent(this$0, MainActivity.class);
                // The fixed flag value is set on the intent before the start, and finish() then
                // removes the detail screen, so going back does not return to it.
                intent.setFlags(603979776);
                this$0.startActivity(intent);
                this$0.finish();
                return;
            case 1:
                BookDetailActivity this$02 = this.activity;
                AppPreferences appPreferences = NovelApp.authPrefs;
                // A saved value of zero or less is replaced by chapter 1. For example, a saved 0
                // opens chapter 1 and a saved 7 opens chapter 7.
                chapterNo = AppPreferences.getSavedChapter(this$02.bookId);
                if (chapterNo <= 0) {
                    chapterNo = 1;
                }
                this$02.openChapter(chapterNo);
                return;
            case 2:
                BookDetailActivity this$03 = this.activity;
                NullChecks.checkParameter(this$03, "this$0");
                AppPreferences appPreferences2 = NovelApp.authPrefs;
                // A user who is not logged in is sent to the login screen, and no request is made.
                if (!AppPreferences.isLoggedIn()) {
                    LoginNavigator.openLogin(this$03);
                    return;
                }
                BookDetailBinding bookDetailBinding = this$03.binding;
                if (bookDetailBinding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                // The enabled state acts as a busy flag. While the button is disabled a request is
                // in flight, and further taps do nothing until the button is enabled again.
                if (bookDetailBinding.bookshelfButton.isEnabled()) {
                    BookDetailBinding bookDetailBinding2 = this$03.binding;
                    if (bookDetailBinding2 == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    bookDetailBinding2.bookshelfButton.setEnabled(false);
                    // Both branches send the same POST; only the bookshelf action differs.
                    if (this$03.inBookshelf) {
                        int bookId = this$03.bookId;
                        // The handler gets kind 0 for the remove request; the add branch below
                        // passes kind 1.
                        BookDetailMessageHandler handler = new BookDetailMessageHandler(this$03, 0);
                        RequestBuilder builder = new RequestBuilder();
                        builder.url(EndpointRouter.baseUrl + "/api/bookshelf.php?action=remove&book_id=" + bookId);
                        // The body is empty because the action and the book id travel in the query
                        // string.
                        builder.method("POST", RequestBody.create("", null));
                        HttpRequest request = builder.build();
                        HttpClient httpClient = NovelSecurityClient.apiClient;
                        // enqueue runs the call asynchronously and onClick returns at once,
                        // leaving the button disabled; JsonStatusCallback passes the response to
                        // the handler.
                        HttpUtils.newCall(httpClient, httpClient, request, false).enqueue(new JsonStatusCallback(handler));
                        return;
                    } else {
                        int bookId = this$03.bookId;
                        BookDetailMessageHandler handler = new BookDetailMessageHandler(this$03, 1);
                        RequestBuilder builder = new RequestBuilder();
                        builder.url(EndpointRouter.baseUrl + "/api/bookshelf.php?action=add&book_id=" + bookId);
                        builder.method("POST", RequestBody.create("", null));
                        HttpRequest request = builder.build();
                        HttpClient httpClient = NovelSecurityClient.apiClient;
                        HttpUtils.newCall(httpClient, httpClient, request, false).enqueue(new JsonStatusCallback(handler));
                        return;
                    }
                }
                return;
            case 3:
                BookDetailActivity this$04 = this.activity;
                NullChecks.checkParameter(this$04, "this$0");
                this$04.setDescriptionExpanded(false);
                return;
            default:
                BookDetailActivity this$05 = this.activity;
                NullChecks.checkParameter(this$05, "this$0");
                this$05.setDescriptionExpanded(true);
                return;
        }
    }
}
