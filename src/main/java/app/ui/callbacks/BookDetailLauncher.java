/*
 * A one-argument callback for BookshelfFragment whose behavior is picked by kind. With kind 0 it
 * takes a Book and starts BookDetailActivity with the book's id, title, author, a cover address
 * and a shelf flag that is always true. With any other kind it takes a List and posts it to the
 * host's UI thread inside an ActionRunnable built with code 15.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.teltavik.app.model.Book;
import com.teltavik.app.network.EndpointRouter;
import com.teltavik.app.network.NovelSecurityClient;
import com.teltavik.app.ui.BookDetailActivity;

import app.tasks.ActionRunnable;
import functions.PortProbe;
import kotlin.jvm.internal.Lambda;
import text.StringHelper;
import basics.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BookDetailLauncher extends Lambda implements PortProbe {
    public final int kind;
    public final BookshelfFragment host;

    public BookDetailLauncher(BookshelfFragment host, int kind) {
        super(1);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Book book = (Book) value;
                Intrinsics.checkNotNullParameter(book, "book");
                Intent intent = new Intent(this.host.requireContext(), BookDetailActivity.class);
                intent.putExtra("book_id", book.getId());
                intent.putExtra("book_title", book.getTitle());
                intent.putExtra("book_author", book.getAuthor());
                intent.putExtra("bookshelf_state", true);
                
                String coverStr;
                // A cover that starts with "http" is passed unchanged. A non-empty relative path
                // is joined to EndpointRouter.baseUrl with a slash, so "covers/12.jpg" becomes
                // baseUrl + "/covers/12.jpg". An empty cover gives an empty extra.
                if (StringHelper.startsWith(book.getCoverUrl(), "http", false)) {
                    coverStr = book.getCoverUrl();
                } else if (book.getCoverUrl().length() > 0) {
                    NovelSecurityClient client = NovelSecurityClient.instance;
                    Object lock = EndpointRouter.lock;
                    coverStr = EndpointRouter.baseUrl + "/" + book.getCoverUrl();
                } else {
                    coverStr = "";
                }
                intent.putExtra("book_cover", coverStr);
                host.startActivity(intent);
                return unit;
            default:
                List list = (List) value;
                // getActivity can return null, and in that case the list is dropped and nothing
                // runs.
                Activity activity = this.host.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new ActionRunnable(this.host, 15, list));
                }
                return unit;
        }
    }
}
