package app.chat;

import android.widget.LinearLayout;

import recycler.ResultViewHolder;

import bindings.HttpRequest;

/**
 * Holds the binding for one book grid cell; its root must be a LinearLayout.
 */
public final class BookViewHolder extends ResultViewHolder {

    public static final int VIEW_TYPE;

    public final BookAdapter adapter;

    public final HttpRequest binding;

    static {
        VIEW_TYPE = 0;
    }

    public BookViewHolder(BookAdapter adapter, HttpRequest binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
