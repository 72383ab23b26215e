package d4;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.callbacks.BookshelfFragment;

/**
 * R8-merged listener, chosen by kind; kind 4 is the bookshelf's pull to refresh, which reloads the
 * shelf with the refresh spinner shown.
 */
public final class b_2 implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final BookshelfFragment fragment;

    public b_2(int kind, BookshelfFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.refreshBooks(true);
    }
}
