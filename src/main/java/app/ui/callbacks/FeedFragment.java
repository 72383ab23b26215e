/*
 * Shows a grid of books for the chosen section, with a shimmer skeleton while loading and an error
 * layout. onCreateView builds the binding. onViewCreated sizes the grid, wires the listeners,
 * shows the skeleton and issues the first fetch, and onResume fetches again only after the list
 * has been revealed once. Each fetch hands a fresh id and a mode to SearchResultHandler: 0 from
 * refreshList, 2 from onResume. hideLoadingState swaps the skeleton for the list, and
 * onDestroyView sets destroyed and drops the binding, which most methods dereference without a
 * null check.
 */
package app.ui.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.BookAdapter;
import app.fragment.anim.BaseFragment;
import app.fragment.anim.SyncCallback;
import app.prefs.AppPreferences;
import app.ui.listener.MultiCallback;

import com.teltavik.app.NovelApp;
import com.teltavik.app.R;
import com.teltavik.app.network.NovelSecurityClient;

import compat.ViewStates;
import databinding.HomeBinding;
import support.LayoutChangeListener;
import util.TaskRunnable;
import androidx.viewbinding.ViewBindings;

import java.util.WeakHashMap;
import kotlin.ranges.RangesKt;

/**
 * Home feed of books shown in a grid. Each fetch is tagged with the incremented latestRequestId, so
 * the newest request always carries the highest number.
 */
public final class FeedFragment extends BaseFragment {

    /**
     * All three constants equal 0, since both markers are defined from INITIAL_OFFSET.
     */
    public static final int INITIAL_OFFSET = 0;
    public static final int INIT_MARKER = INITIAL_OFFSET, ACCESS_MARKER = INITIAL_OFFSET;

    /**
     * Created once per fragment instance, so it outlives the binding dropped in onDestroyView and
     * is attached to the new list in each onViewCreated.
     */
    public final BookAdapter bookAdapter;

    /**
     * Assigned in onCreateView and cleared in onDestroyView; only the delayed-task branch of
     * hideLoadingState checks it for null.
     */
    public HomeBinding binding;

    /**
     * Section name passed to each fetchHotBooks call; it starts as hot.
     */
    public String section;

    /**
     * Created in onViewCreated with one span; the span count is replaced once the list width is
     * known.
     */
    public GridLayoutManager gridLayoutManager;

    /**
     * refreshList clears this flag. While it is true, onResume skips its refresh.
     */
    public boolean loadingMore;

    public String searchQuery;

    /**
     * Bumped before every fetch and handed to that fetch's handler; for example, after the first
     * fetch carried 1, a resume fetch carries 2.
     */
    public int latestRequestId;

    /**
     * Becomes true in hideLoadingState on the first reveal. Until then onResume does not fetch, so
     * the initial load from onViewCreated is not duplicated.
     */
    public boolean animated;

    /**
     * This class only ever sets it to true, so hideLoadingState posts its delayed task at most once per
     * instance.
     */
    public boolean retryScheduled;

    /** Makes CategoryRadioListener reload even when the category is unchanged. */
    public boolean forceRefresh;

    /** Set once the view is gone; late results are then dropped. */
    public boolean destroyed;

    public FeedFragment() {
        // SyncCallback(4, this) is the adapter's callback into this fragment.
        BookAdapter bookAdapter = new BookAdapter(new SyncCallback(4, this));
        this.bookAdapter = bookAdapter;
        this.section = "hot";
        this.searchQuery = "";
    }

    /** Hides the skeleton and error views and fades in the book list the first time. */
    public static final void hideLoadingState(FeedFragment feedFragment) {
        // The method is static and takes the fragment, so it needs a live binding; these first
        // reads throw NullPointerException after onDestroyView.
        HomeBinding homeBinding = feedFragment.binding;
        homeBinding.skeletonGrid.clearAnimation();
        HomeBinding homeBinding2 = feedFragment.binding;
        homeBinding2.skeletonGrid.setVisibility(View.GONE);
        HomeBinding homeBinding3 = feedFragment.binding;
        homeBinding3.errorLayout.setVisibility(View.GONE);
        HomeBinding homeBinding4 = feedFragment.binding;
        homeBinding4.rvBooks.setVisibility(View.VISIBLE);
        // Later calls stop here after setting visibility, so the fade and the delayed task happen
        // only on the first reveal.
        if (feedFragment.animated) {
            return;
        }
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // A 300 ms fade from transparent to opaque.
        alphaAnimation.setDuration(300L);
        HomeBinding homeBinding5 = feedFragment.binding;
        homeBinding5.rvBooks.startAnimation(alphaAnimation);
        feedFragment.animated = true;
        // The task is posted only while the fragment is attached and the binding exists, and it
        // runs 800 ms later on the root view.
        if (!feedFragment.retryScheduled && feedFragment.isAdded()) {
            HomeBinding homeBinding6 = feedFragment.binding;
            if (homeBinding6 != null) {
                feedFragment.retryScheduled = true;
                TaskRunnable taskRunnable = new TaskRunnable(23, feedFragment);
                homeBinding6.root.postDelayed(taskRunnable, 800L);
            }
        }
    }

    public final void refreshList() {
        // Clearing loadingMore lets onResume refresh again.
        this.loadingMore = false;
        int i = this.latestRequestId + 1;
        this.latestRequestId = i;
        NovelSecurityClient novelSecurityClient = NovelSecurityClient.instance;
        // Uses the mode 0 handler; for example, with latestRequestId at 4, this fetch carries 5.
        NovelSecurityClient.fetchHotBooks(this.section, new SearchResultHandler(this, i, 0));
    }

    /**
     * hideLoadingState clears the shimmer again when the list appears.
     */
    public final void resetPaging() {
        // Needs a live binding. Shows the skeleton over a hidden list and a hidden error layout,
        // and starts the shimmer animation loaded from resources.
        HomeBinding homeBinding = this.binding;
        homeBinding.rvBooks.setVisibility(View.GONE);
        HomeBinding homeBinding2 = this.binding;
        homeBinding2.skeletonGrid.setVisibility(View.VISIBLE);
        HomeBinding homeBinding3 = this.binding;
        homeBinding3.errorLayout.setVisibility(View.GONE);
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.skeleton_shimmer);
        HomeBinding homeBinding4 = this.binding;
        homeBinding4.skeletonGrid.startAnimation(animationLoadAnimation);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The profile is fetched on every resume while logged in, whatever the list state.
        AppPreferences appPreferences = NovelApp.authPrefs;
        if (AppPreferences.isLoggedIn()) {
            NovelSecurityClient novelSecurityClient = NovelSecurityClient.instance;
            NovelSecurityClient.fetchUserProfile(ValueMapper.userLoginApplier, null);
        }
        // There is no list refresh while loadingMore is set or before the first reveal.
        if (this.loadingMore || !this.animated) {
            return;
        }
        int i = this.latestRequestId + 1;
        this.latestRequestId = i;
        NovelSecurityClient novelSecurityClient2 = NovelSecurityClient.instance;
        // Bumps the id the same way as refreshList, but leaves loadingMore as it is.
        NovelSecurityClient.fetchHotBooks(this.section, new SearchResultHandler(this, i, 2));
    }

    @Override
    public final void onViewCreated(View view) {
        // One span until the width is known.
        this.gridLayoutManager = new GridLayoutManager(requireContext(), 1);
        HomeBinding homeBinding = this.binding;
        GridLayoutManager gridLayoutManager2 = this.gridLayoutManager;
        homeBinding.rvBooks.setLayoutManager(gridLayoutManager2);
        HomeBinding homeBinding3 = this.binding;
        homeBinding3.rvBooks.setAdapter(this.bookAdapter);
        HomeBinding homeBinding4 = this.binding;
        View view2 = homeBinding4.rvBooks;
        WeakHashMap viewCache = ViewStates.cache;
        // If the list already has a valid layout the span count is computed now; otherwise a
        // layout-change listener handles it.
        if (ViewCompat.isLaidOut(view2) && !view2.isLayoutRequested()) {
            int width = view2.getWidth() - view2.getPaddingLeft() - view2.getPaddingRight();
            // Target column width of 148 dp in pixels. For example, 1080 px wide with no padding
            // at density 3 gives 444 px and 1080/444 = 2 spans, while 2400 px at density 2 gives
            // 296 px and 8, which is coerced down to 6.
            int m = (int) (148 * getResources().getDisplayMetrics().density);
            // Keeps the divisor at least 1, so a density near zero cannot cause division by zero.
            if (m < 1) {
                m = 1;
            }
            GridLayoutManager gridLayoutManager5 = this.gridLayoutManager;
            gridLayoutManager5.setSpanCount(RangesKt.coerceIn(width / m, 2, 6));
        } else {
            view2.addOnLayoutChangeListener(new LayoutChangeListener(3, this));
        }
        HomeBinding homeBinding6 = this.binding;
        homeBinding6.swipeRefresh.setOnRefreshListener(new MultiCallback(6, this));
        HomeBinding homeBinding7 = this.binding;
        homeBinding7.categoryTabs.setOnCheckedChangeListener(new CategoryRadioListener(this));
        HomeBinding homeBinding8 = this.binding;
        homeBinding8.btnCategoryHot.setOnClickListener(new ToolbarClickListener(this, 0));
        HomeBinding homeBinding9 = this.binding;
        homeBinding9.btnCategoryLatest.setOnClickListener(new ToolbarClickListener(this, 1));
        HomeBinding homeBinding10 = this.binding;
        homeBinding10.btnSearch.setOnClickListener(new ToolbarClickListener(this, 2));
        HomeBinding homeBinding11 = this.binding;
        homeBinding11.btnRetry.setOnClickListener(new ToolbarClickListener(this, 3));
        // The skeleton is shown before the first fetch, so it is visible while that request is
        // pending.
        resetPaging();
        refreshList();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // i holds the id currently being looked up, so the exception below names the first view
        // that was not found.
        int i = R.id.btnCategoryHot;
        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.btnCategoryHot);
        if (radioButton != null) {
            i = R.id.btnCategoryLatest;
            RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, R.id.btnCategoryLatest);
            if (radioButton2 != null) {
                i = R.id.btnRetry;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btnRetry);
                if (textView != null) {
                    i = R.id.btnSearch;
                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnSearch);
                    if (imageButton != null) {
                        i = R.id.categoryTabs;
                        RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.categoryTabs);
                        if (radioGroup != null) {
                            i = R.id.errorLayout;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.errorLayout);
                            if (linearLayout != null) {
                                i = R.id.rvBooks;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvBooks);
                                if (recyclerView != null) {
                                    i = R.id.skeletonGrid;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.skeletonGrid);
                                    if (linearLayout2 != null) {
                                        i = R.id.swipeRefresh;
                                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipeRefresh);
                                        if (swipeRefreshLayout != null) {
                                            // The layout root must be a ConstraintLayout, or this
                                            // cast throws.
                                            ConstraintLayout constraintLayoutA = (ConstraintLayout) view;
                                            HomeBinding homeBinding = new HomeBinding(constraintLayoutA, radioButton, radioButton2, textView, imageButton, radioGroup, linearLayout, recyclerView, linearLayout2, swipeRefreshLayout);
                                            this.binding = homeBinding;
                                            return constraintLayoutA;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Set before the binding is dropped, and never reset in this class.
        this.destroyed = true;
        // Drops the reference to the view hierarchy. After this, hideLoadingState and resetPaging would
        // throw if called.
        this.binding = null;
    }
}
