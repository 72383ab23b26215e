// Library name: androidx.recyclerview.widget.ListAdapter (invented name); a subclass of it.
package app.adapter;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.AbstractList;
import java.util.List;

/**
 * A list adapter over Object items using recycler.ViewHolder. It exposes getItem and a live,
 * read-only view of the current list, used directly and through the Differ.
 */
public abstract class ResultAdapter extends ListAdapter<Object, recycler.ViewHolder> {
    /** mDiffer (package-private in ListAdapter): a view that hands on to this adapter. */
    public final Differ differ = new Differ();

    protected ResultAdapter(DiffUtil.ItemCallback<Object> diffCallback) {
        super(diffCallback);
    }

    /** Public here: the app reads items from outside the adapter (protected in ListAdapter). */
    @Override
    public Object getItem(int position) {
        // The position must lie within the current list; otherwise the list throws
        // IndexOutOfBoundsException.
        return super.getItem(position);
    }

    /** A live read-only view of getCurrentList(). */
    protected final List<Object> currentListView() {
        // No copy is made: each get and size call reads getCurrentList again. Writes throw
        // UnsupportedOperationException, since AbstractList does not allow them by default.
        return new AbstractList<Object>() {
            @Override
            public Object get(int index) {
                return getCurrentList().get(index);
            }

            @Override
            public int size() {
                return getCurrentList().size();
            }
        };
    }

    /** AsyncListDiffer as the app reads it. */
    public final class Differ {
        /** getCurrentList(), read as a field */
        public final List<Object> currentList = currentListView();

        public void submitList(List list, Runnable commitCallback) {
            // commitCallback runs once the new list is committed. Passing a null list clears the
            // adapter.
            ResultAdapter.this.submitList(list, commitCallback);
        }
    }
}
