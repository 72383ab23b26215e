package h1;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.callbacks.ChatFragment;

/**
 * Scroll listener of a list; kind 1 is the chat list, where scrolling near the top loads an older
 * page and the read marker is updated once scrolling settles (ChatFragment.scheduleScroll).
 */
public final class x_2 extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public x_2(int kind, Object target) {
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
