/*
 * Holds one chapter row's binding and its adapter; the binding's root becomes the holder's item
 * view.
 */
package app.chat;

import recycler.ResultViewHolder;

import app.tasks.LayoutSplit;

public final class ChapterViewHolder extends ResultViewHolder {

    public static final int VIEW_TYPE;

    public final ChapterAdapter adapter;

    public final LayoutSplit binding;

    static {
        VIEW_TYPE = 0;
    }

    public ChapterViewHolder(ChapterAdapter adapter, LayoutSplit binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
