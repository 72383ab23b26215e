// Library name: androidx.recyclerview.widget.RecyclerView.ViewHolder (alias of recycler.ViewHolder).
package recycler;

import android.view.View;

/**
 * The holder type that ResultAdapter and ResultBaseAdapter bind; it adds no behaviour of its own.
 */
public abstract class ResultViewHolder extends ViewHolder {
    protected ResultViewHolder(View itemView) {
        super(itemView);
    }
}
