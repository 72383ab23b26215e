/*
 * Diff callback for the book list that only keeps the view type number it was built with.
 */
package app.chat;

import recycler.ResultItemCallback;

public final class BookDiffCallback extends ResultItemCallback {

    public final int viewType;

    public BookDiffCallback(int viewType) {
        this.viewType = viewType;
    }
}
