// Library name: androidx.recyclerview.widget.ListAdapter (alias of app.adapter.ResultAdapter); maps the obfuscated onCreateViewHolder/onBindViewHolder shapes to the real ones.
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ListAdapter base that fits its subclasses' narrower callbacks into RecyclerView's: creation
 * receives the parent as a RecyclerView, and binding receives a ResultViewHolder. It also applies
 * the hasStableIds field just before the first observer registers.
 */
public abstract class ResultAdapter extends adapter.ResultAdapter {
    /** mObservable (private in RecyclerView.Adapter): only hasObservers() is read. */
    public final Observers observable = new Observers();
    /**
     * mHasStableIds, set by subclasses in their constructor; handed to setHasStableIds() before
     * the first observer registers, the last moment RecyclerView allows it.
     */
    public boolean hasStableIds;

    protected ResultAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Runs only while no observer is attached, because RecyclerView refuses setHasStableIds
        // after that; a subclass that changes the field once an observer is attached gets no
        // effect. The call is skipped when the adapter already agrees with the field.
        if (!hasObservers() && hasStableIds != hasStableIds()) {
            setHasStableIds(hasStableIds);
        }
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent RecyclerView passes is the RecyclerView itself, so the cast holds; viewType
        // is not passed on, so every item gets the same kind of holder.
        return onCreateViewHolder((RecyclerView) parent);
    }

    /** onCreateViewHolder(parent, viewType); the view type is unused by the app. */
    public abstract ViewHolder onCreateViewHolder(RecyclerView parent);

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every holder must be a ResultViewHolder, or this cast throws ClassCastException.
        onBindViewHolder((ResultViewHolder) holder, position);
    }

    /** onBindViewHolder for adapters whose holders are ResultViewHolders. */
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        // Subclasses that bind rows must override this method; if they do not, binding any
        // position throws.
        throw new UnsupportedOperationException("onBindViewHolder not implemented");
    }

    /**
     * An inner class, so each Observers answers for the adapter that created it.
     */
    public final class Observers {
        public boolean hasObservers() {
            return ResultAdapter.this.hasObservers();
        }
    }
}
