// Library name: androidx.recyclerview.widget.RecyclerView.ViewHolder (invented name); a subclass of it.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract RecyclerView holder that only passes the item view up; ResultViewHolder extends it.
 */
public abstract class ViewHolder extends RecyclerView.ViewHolder {
    protected ViewHolder(View itemView) {
        super(itemView);
    }
}
