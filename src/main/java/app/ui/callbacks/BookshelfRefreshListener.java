/*
 * Forwards every refresh gesture to the held fragment's refreshBooks with true. The listener keeps
 * no state of its own, so each pull calls refreshBooks again.
 */
package app.ui.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * R8-merged listener, chosen by kind; kind 4 is the bookshelf's pull to refresh, which reloads the
 * shelf with the refresh spinner shown.
 */
public final class BookshelfRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final BookshelfFragment fragment;

    public BookshelfRefreshListener(int kind, BookshelfFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.refreshBooks(true);
    }
}
