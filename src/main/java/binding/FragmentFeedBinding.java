/*
 * Holds the feed's list view on top of the four views that its parent binding keeps. All of them
 * are set once through the constructor.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The feed binding as ListUpdateRunnable names it; databinding.HomeBinding is the full one. */
public class FragmentFeedBinding extends app.databinding.ListBinding {
    public final View listView;

    protected FragmentFeedBinding(View loadingView, SwipeRefreshLayout swipeRefresh, View emptyView, TextView loadingLabel, View listView) {
        super(loadingView, swipeRefresh, emptyView, loadingLabel);
        this.listView = listView;
    }
}
