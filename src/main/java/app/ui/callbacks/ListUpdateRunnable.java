/*
 * Runs on the UI thread to put a feed result list into a FeedFragment. It acts only when the
 * fragment is active, has a binding, is not destroyed, and still has this requestId as
 * latestRequestId, so results of older requests are dropped. Action 0 also stops the refresh
 * indicator and then shows the results, an empty list, the cached items with a toast, or the empty
 * view. Any other action only submits a non-empty list.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.ListAdapter;
import binding.FragmentFeedBinding;
import runtime.EmptyItems;
import runtime.NullChecks;

import java.util.List;

/**
 * Applies a feed result to the feed screen if it still belongs to the latest request.
 */
public final class ListUpdateRunnable implements Runnable {

    /**
     * Value 0 selects full handling with loading and error states; any other value selects a
     * silent update.
     */
    public final int action;
    public final FeedFragment owner;

    /**
     * Compared with latestRequestId at run time; a newer request makes this result stale.
     */
    public final int requestId;
    public final List items;

    public ListUpdateRunnable(FeedFragment owner, int requestId, List results, int action) {
        this.action = action;
        this.owner = owner;
        this.requestId = requestId;
        this.items = results;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                FeedFragment self = this.owner;
                int i = this.requestId;
                List results = this.items;
                NullChecks.checkParameter(self, "this$0");
                if (!self.isActive()) {
                    return;
                }
                FragmentFeedBinding fragmentFeedBinding = self.binding;
                // If this runnable carries request 3 but the fragment has since started request 4,
                // nothing happens, and the refresh indicator is not stopped either.
                if (fragmentFeedBinding != null && i == self.latestRequestId && !self.destroyed) {
                    fragmentFeedBinding.swipeRefresh.setRefreshing(false);
                    ListAdapter adapter = self.bookAdapter;
                    // A non-empty result replaces the list and hides the loading state.
                    if (results != null && (!results.isEmpty())) {
                        adapter.submitList(results);
                        FeedFragment.hideLoadingState(self);
                        return;
                    }
                    if (results != null) {
                        // An empty but non-null result is a valid answer, so the adapter gets the
                        // shared empty list.
                        if (results.isEmpty()) {
                            adapter.submitList(EmptyItems.INSTANCE);
                            FeedFragment.hideLoadingState(self);
                            return;
                        }
                    }
                    // Reaching this point means results is null. If the adapter still holds
                    // earlier items, they stay on screen and a short toast is shown.
                    if (!adapter.getCurrentList().isEmpty()) {
                        FeedFragment.hideLoadingState(self);
                        Toast.makeText(self.getHostContext(), "\u7f51\u7edc\u4e0d\u4f73\uff0c\u663e\u793a\u7f13\u5b58\u6570\u636e", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // With no cache and no result, the empty list is shown with the error view and
                    // its retry button.
                    FragmentFeedBinding fragmentFeedBinding2 = self.binding;
                    NullChecks.checkNotNull(fragmentFeedBinding2);
                    fragmentFeedBinding2.loadingView.clearAnimation();
                    FragmentFeedBinding fragmentFeedBinding3 = self.binding;
                    NullChecks.checkNotNull(fragmentFeedBinding3);
                    fragmentFeedBinding3.loadingView.setVisibility(View.GONE);
                    FragmentFeedBinding fragmentFeedBinding4 = self.binding;
                    NullChecks.checkNotNull(fragmentFeedBinding4);
                    fragmentFeedBinding4.emptyView.setVisibility(View.VISIBLE);
                    FragmentFeedBinding fragmentFeedBinding5 = self.binding;
                    NullChecks.checkNotNull(fragmentFeedBinding5);
                    fragmentFeedBinding5.listView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                FeedFragment self2 = this.owner;
                int i2 = this.requestId;
                List results2 = this.items;
                NullChecks.checkParameter(self2, "this$0");
                // Null or empty results are ignored here, leaving the current list untouched, and
                // the loading views are never changed in this mode.
                if (self2.isActive() && self2.binding != null && i2 == self2.latestRequestId && !self2.destroyed && results2 != null) {
                    if (!results2.isEmpty()) {
                        self2.bookAdapter.submitList(results2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
