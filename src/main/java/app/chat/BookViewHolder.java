/*
 * Holds one book cell's grid binding and its adapter; the binding's root becomes the holder's item
 * view.
 */
package app.chat;

import databinding.ItemBookGridBinding;
import recycler.ResultViewHolder;

public final class BookViewHolder extends ResultViewHolder {

    public static final int VIEW_TYPE;

    public final BookAdapter adapter;

    public final ItemBookGridBinding binding;

    static {
        VIEW_TYPE = 0;
    }

    public BookViewHolder(BookAdapter adapter, ItemBookGridBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
