/*
 * The listener removes itself before sizing, so only the first layout change it sees sets the
 * column count. That count is the view's width inside its padding divided by a density-scaled
 * 148dp cell.
 */
package app.ui.callbacks;

import android.view.View;
import kotlin.ranges.RangesKt;

/**
 * R8-merged layout listener, chosen by kind; kind 2 sizes the bookshelf grid on the first layout
 * of rvBookshelf (when G ran before the view had a width), then removes itself.
 */
public final class BookshelfGridSizer implements View.OnLayoutChangeListener {
    public final int kind;
    public final BookshelfFragment fragment;

    public BookshelfGridSizer(int kind, BookshelfFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        // Same sizing as BookshelfFragment.G: a 148dp cell, 2 to 6 columns.
        int cellWidth = (int) (148 * fragment.l().getDisplayMetrics().density);
        // Keeps the division below from dividing by zero when the scaled cell truncates to 0.
        if (cellWidth < 1) {
            cellWidth = 1;
        }
        int availableWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        // For example, density 2 gives a 296 px cell. Then 1000 px inside the padding gives 3
        // columns, 400 px gives 1, which is raised to 2, and 2400 px gives 8, which is capped at
        // 6.
        fragment.gridLayoutManager.setSpanCount(RangesKt.coerceIn(availableWidth / cellWidth, 2, 6));
    }
}
