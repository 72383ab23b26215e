/*
 * Holds the feed screen's views. It adds an empty-state view and a loading label to the loading
 * view and swipe-refresh layout kept by binding.ListBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The feed binding as UiRunnable names it; databinding.HomeBinding is the full one. */
public class ListBinding extends binding.ListBinding {
    public final View emptyView;
    public final TextView loadingLabel;

    protected ListBinding(View loadingView, SwipeRefreshLayout swipeRefresh, View emptyView, TextView loadingLabel) {
        // The loading view and swipe-refresh layout go to binding.ListBinding.
        super(loadingView, swipeRefresh);
        this.emptyView = emptyView;
        this.loadingLabel = loadingLabel;
    }
}
