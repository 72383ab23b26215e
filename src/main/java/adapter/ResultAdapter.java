// Library name: androidx.recyclerview.widget.ListAdapter (alias of app.adapter.ResultAdapter).
package adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public abstract class ResultAdapter extends app.adapter.ResultAdapter {
    /** the differ, read as `state.items` */
    public final State state = new State();

    protected ResultAdapter(DiffUtil.ItemCallback<Object> diffCallback) {
        super(diffCallback);
    }

    /** submitList */
    public final void setItems(List items) {
        // ListAdapter diffs off the main thread, so state.items may still show the old list right
        // after this returns.
        submitList(items);
    }

    public final class State {
        /** getCurrentList(), read as a field */
        public final List<Object> items = currentListView();
    }
}
