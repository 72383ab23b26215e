// Library name: androidx.recyclerview.widget.RecyclerView.Adapter (invented name); maps the obfuscated onCreateViewHolder shape to the real one.
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter base whose subclasses create their holders from the parent alone, typed as
 * a RecyclerView.
 */
public abstract class ResultBaseAdapter extends RecyclerView.Adapter<ResultViewHolder> {
    @Override
    public final ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent that RecyclerView passes is itself, so the cast holds; viewType is not passed
        // on, so subclasses cannot tell item types apart.
        return onCreateViewHolder((RecyclerView) parent);
    }

    /** onCreateViewHolder(parent, viewType); the view type is unused by the app. */
    public abstract ResultViewHolder onCreateViewHolder(RecyclerView parent);
}
