/*
 * Holds already-found views of the bookshelf tab: a search field with its icon and background, the
 * swipe-to-refresh wrapper, the book list, and the empty and login-hint texts. The constructor
 * only stores what it is given, with no lookup or null check, so whoever builds it must pass the
 * views in the declared order.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding of layout fragment_bookshelf.
 */
public final class BookshelfBinding {
    public final ConstraintLayout root;
    public final EditText etSearch;
    public final ImageView ivSearchIcon;
    public final RecyclerView rvBookshelf;
    public final View searchBg;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvEmpty;
    public final TextView tvLoginHint;

    /**
     * tvEmpty and tvLoginHint share a type, so swapping them compiles silently and binds the wrong
     * view.
     */
    public BookshelfBinding(ConstraintLayout root, EditText etSearch, ImageView ivSearchIcon, RecyclerView rvBookshelf, View searchBg, SwipeRefreshLayout swipeRefresh, TextView tvEmpty, TextView tvLoginHint) {
        this.root = root;
        this.etSearch = etSearch;
        this.ivSearchIcon = ivSearchIcon;
        this.rvBookshelf = rvBookshelf;
        this.searchBg = searchBg;
        this.swipeRefresh = swipeRefresh;
        this.tvEmpty = tvEmpty;
        this.tvLoginHint = tvLoginHint;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
