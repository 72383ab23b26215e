/*
 * Stores the already-found views of the feed tab: category tabs with hot and latest buttons,
 * search and retry buttons, the book list, the error panel and the skeleton grid. The constructor
 * also hands the skeleton, the refresh wrapper, the error panel, a loadingLabel looked up from the
 * root, and the book list to the parent binding, so the parent's fields and these hold the same
 * objects.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teltavik.app.R;

/**
 * View binding of layout fragment_home (the feed tab). The feed's callbacks name three views differently
 * and type the binding by other names (binding.FragmentFeedBinding and the ListBinding classes it extends):
 * there loadingView = skeletonGrid, listView = rvBooks, emptyView = errorLayout, and loadingLabel
 * is the skeleton's caption.
 */
public final class HomeBinding extends binding.FragmentFeedBinding {
    public final ConstraintLayout root;
    public final RadioButton btnCategoryHot;
    public final RadioButton btnCategoryLatest;
    public final TextView btnRetry;
    public final ImageButton btnSearch;
    public final RadioGroup categoryTabs;
    public final LinearLayout errorLayout;
    public final RecyclerView rvBooks;
    public final LinearLayout skeletonGrid;

    public HomeBinding(ConstraintLayout root, RadioButton btnCategoryHot, RadioButton btnCategoryLatest, TextView btnRetry,
                       ImageButton btnSearch, RadioGroup categoryTabs, LinearLayout errorLayout, RecyclerView rvBooks,
                       LinearLayout skeletonGrid, SwipeRefreshLayout swipeRefresh) {
        // Uses the root parameter, not the field, because super must run before this.root is
        // assigned. swipeRefresh is kept only by the parent, and loadingLabel is null if the root
        // lacks that id.
        super(skeletonGrid, swipeRefresh, errorLayout, root.findViewById(R.id.loadingLabel), rvBooks);
        this.root = root;
        this.btnCategoryHot = btnCategoryHot;
        this.btnCategoryLatest = btnCategoryLatest;
        this.btnRetry = btnRetry;
        this.btnSearch = btnSearch;
        this.categoryTabs = categoryTabs;
        this.errorLayout = errorLayout;
        this.rvBooks = rvBooks;
        this.skeletonGrid = skeletonGrid;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
