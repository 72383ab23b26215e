/*
 * Adds the swipe-to-refresh layout to the loading view that the base binding holds. Both
 * references are fixed at construction.
 */
package binding;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The feed binding as DialogCallback names it; databinding.HomeBinding is the full one. */
public class ListBinding extends bindings.ListBinding {
    public final SwipeRefreshLayout swipeRefresh;

    protected ListBinding(View loadingView, SwipeRefreshLayout swipeRefresh) {
        super(loadingView);
        this.swipeRefresh = swipeRefresh;
    }
}
