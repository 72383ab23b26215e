/*
 * Every onScrolled call casts target to ChatFragment, which target must therefore hold, then runs
 * loadOlderIfNearTop before scheduleScroll. RecyclerView may also call onScrolled with zero deltas
 * after a layout, so both can run without any user scrolling.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of a list; kind 1 is the chat list, where scrolling near the top loads an older
 * page and the read marker is updated once scrolling settles (ChatFragment.scheduleScroll).
 */
public final class ChatScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public ChatScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ChatFragment fragment = (ChatFragment) target;
        fragment.loadOlderIfNearTop();
        fragment.scheduleScroll();
    }
}
