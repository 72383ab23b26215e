package support;

import android.view.View;

import app.ui.callbacks.FeedFragment;

/**
 * Layout listener; kind 3 sets the feed grid's span count once the list has its width: one
 * column per 148 dp of content, between 2 and 6, as FeedFragment.onViewCreated does.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        FeedFragment feedFragment = (FeedFragment) this.target;
        if (feedFragment.gridLayoutManager == null || !feedFragment.isAdded()) {
            return;
        }
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int columnWidth = Math.max((int) (148 * feedFragment.getResources().getDisplayMetrics().density), 1);
        feedFragment.gridLayoutManager.setSpanCount(Math.min(Math.max(width / columnWidth, 2), 6));
    }
}
