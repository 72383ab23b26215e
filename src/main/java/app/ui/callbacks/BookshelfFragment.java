/*
 * Shows the signed-in user's books as a searchable grid with pull-to-refresh and a login hint. w
 * inflates the layout and builds the binding. G sets up the grid, adapter and listeners, then
 * loads once. y drops the binding; refreshBooks and applySearchFilter return early when it is
 * null, so work that arrives after y leaves views alone. refreshBooks either clears everything for
 * a signed-out user or asks NovelSecurityClient for the shelf. applySearchFilter narrows the
 * stored books list by the search text and submits the result to the shared adapter.
 */
package app.ui.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.BookAdapter;
import app.prefs.AppPreferences;
import com.teltavik.app.model.Book;
import com.teltavik.app.network.NovelSecurityClient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import databinding.BookshelfBinding;
import kotlin.ranges.RangesKt;

public final class BookshelfFragment extends a1.z_2 {
    public static final int ZERO_INDEX = 0;
    /**
     * Set only by w and cleared by y; a null value means there is no view, which refreshBooks and
     * applySearchFilter check before touching any widget.
     */
    public BookshelfBinding binding;
    /**
     * Created in G with two columns; the width check in G or BookshelfGridSizer may change the
     * span count.
     */
    public GridLayoutManager gridLayoutManager;
    /**
     * Built once per fragment, not per view, so the same adapter is handed to every new
     * RecyclerView created by G.
     */
    public final BookAdapter adapter = new BookAdapter(new BookDetailLauncher(this, 0));
    /**
     * Full, unfiltered shelf; applySearchFilter derives the visible list from it, and a signed-out
     * refresh resets it to empty.
     */
    public List books = kotlin.collections.CollectionsKt.emptyList();

    @Override
    public final void G(View view) {
        v5.s_2.i(view, "view");
        K();
        gridLayoutManager = new GridLayoutManager(K(), 2);
        BookshelfBinding currentBinding = binding;
        v5.s_2.f(currentBinding);
        RecyclerView recyclerView = currentBinding.rvBookshelf;
        GridLayoutManager layoutManager = gridLayoutManager;
        if (layoutManager == null) {
            v5.s_2.B("gridLayoutManager");
            throw null;
        }
        recyclerView.setLayoutManager(layoutManager);
        currentBinding = binding;
        v5.s_2.f(currentBinding);
        currentBinding.rvBookshelf.setAdapter(adapter);
        currentBinding = binding;
        v5.s_2.f(currentBinding);
        View rvBookshelf = currentBinding.rvBookshelf;
        v5.s_2.h(rvBookshelf, "rvBookshelf");
        // When this check passes and no layout is pending, the measured width is used now;
        // otherwise BookshelfGridSizer is added as a layout-change listener so the count is set
        // once the list has a size.
        if (m0.h0_2.c(rvBookshelf) && !rvBookshelf.isLayoutRequested()) {
            int availableWidth = rvBookshelf.getWidth() - rvBookshelf.getPaddingLeft();
            int paddingRight = rvBookshelf.getPaddingRight();
            // minimum cell width of 148dp
            int cellWidth = (int) (148 * l().getDisplayMetrics().density);
            // Keeps the divisor at least 1, so the column division below cannot divide by zero.
            if (cellWidth < 1) {
                cellWidth = 1;
            }
            GridLayoutManager spanLayoutManager = gridLayoutManager;
            if (spanLayoutManager == null) {
                v5.s_2.B("gridLayoutManager");
                throw null;
            }
            // Columns are the inner width over the cell width, kept within 2 to 6; e.g. an inner
            // width of 1080 px at density 3 gives a 444 px cell and 1080 / 444 = 2, while 2400 px
            // gives 5.
            spanLayoutManager.setSpanCount(RangesKt.coerceIn((availableWidth - paddingRight) / cellWidth, 2, 6));
        } else {
            rvBookshelf.addOnLayoutChangeListener(new BookshelfGridSizer(2, this));
        }
        currentBinding = binding;
        v5.s_2.f(currentBinding);
        currentBinding.swipeRefresh.setOnRefreshListener(new BookshelfRefreshListener(4, this));
        currentBinding = binding;
        v5.s_2.f(currentBinding);
        currentBinding.etSearch.addTextChangedListener(new BookshelfSearchWatcher(2, this));
        currentBinding = binding;
        v5.s_2.f(currentBinding);
        currentBinding.etSearch.setOnEditorActionListener(new ImeDoneListener());
        currentBinding = binding;
        v5.s_2.f(currentBinding);
        currentBinding.tvLoginHint.setOnClickListener(new BookshelfLoginHintListener(4, this));
        // The first load passes false, so the swipe spinner is not shown for it.
        refreshBooks(false);
    }

    @Override
    public final void y() {
        // Only the binding is released; adapter and books stay on the fragment and are reused by
        // the next view.
        I = true;
        this.binding = null;
    }

    @Override
    public final void C() {
        I = true;
        // Reloads quietly each time this runs, without the refresh spinner.
        refreshBooks(false);
    }

    /**
     * refreshing only decides whether the swipe spinner shows while the request runs. When signed
     * out, the hint is shown, the empty text hidden, the spinner stopped, and both books and the
     * adapter emptied, so no earlier shelf stays on screen.
     */
    public final void refreshBooks(final boolean refreshing) {
        if (binding == null) {
            return;
        }
        if (!AppPreferences.isLoggedIn()) {
            BookshelfBinding currentBinding = binding;
            v5.s_2.f(currentBinding);
            currentBinding.tvLoginHint.setVisibility(View.VISIBLE);
            currentBinding = binding;
            v5.s_2.f(currentBinding);
            currentBinding.tvEmpty.setVisibility(View.GONE);
            currentBinding = binding;
            v5.s_2.f(currentBinding);
            currentBinding.swipeRefresh.setRefreshing(false);
            this.books = kotlin.collections.CollectionsKt.emptyList();
            this.adapter.submitList(kotlin.collections.CollectionsKt.emptyList());
            return;
        }
        BookshelfBinding currentBinding = binding;
        v5.s_2.f(currentBinding);
        currentBinding.tvLoginHint.setVisibility(View.GONE);
        currentBinding = binding;
        v5.s_2.f(currentBinding);
        currentBinding.swipeRefresh.setRefreshing(refreshing);
        // The shelf result is delivered to a BookDetailLauncher built with mode 1, not handled
        // here.
        NovelSecurityClient.fetchBookshelf(new BookDetailLauncher(this, 1));
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        v5.s_2.i(inflater, "inflater");
        View view = inflater.inflate(com.teltavik.app.R.layout.fragment_bookshelf, container, false);
        int missingId = com.teltavik.app.R.id.etSearch;
        EditText etSearch = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, com.teltavik.app.R.id.etSearch);
        if (etSearch != null) {
            missingId = com.teltavik.app.R.id.ivSearchIcon;
            ImageView ivSearchIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.teltavik.app.R.id.ivSearchIcon);
            if (ivSearchIcon != null) {
                missingId = com.teltavik.app.R.id.rvBookshelf;
                RecyclerView rvBookshelf = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.teltavik.app.R.id.rvBookshelf);
                if (rvBookshelf != null) {
                    missingId = com.teltavik.app.R.id.searchBg;
                    View searchBg = androidx.viewbinding.ViewBindings.findChildViewById(view, com.teltavik.app.R.id.searchBg);
                    if (searchBg != null) {
                        missingId = com.teltavik.app.R.id.swipeRefresh;
                        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, com.teltavik.app.R.id.swipeRefresh);
                        if (swipeRefresh != null) {
                            missingId = com.teltavik.app.R.id.tvEmpty;
                            TextView tvEmpty = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.teltavik.app.R.id.tvEmpty);
                            if (tvEmpty != null) {
                                missingId = com.teltavik.app.R.id.tvLoginHint;
                                TextView tvLoginHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.teltavik.app.R.id.tvLoginHint);
                                if (tvLoginHint != null) {
                                    // The layout's root must be a ConstraintLayout; any other root
                                    // type fails this cast.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    binding = new BookshelfBinding(root, etSearch, ivSearchIcon, rvBookshelf, searchBg, swipeRefresh, tvEmpty, tvLoginHint);
                                    v5.s_2.h(root, "getRoot(...)");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds that view's id, so the
        // message names the first absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Does nothing without a view or while signed out, so the login-hint state set by refreshBooks
     * is left untouched.
     */
    public static final void applySearchFilter(BookshelfFragment fragment) {
        if (fragment.binding == null) {
            return;
        }
        if (!AppPreferences.isLoggedIn()) {
            return;
        }
        List filteredBooks;
        BookshelfBinding currentBinding = fragment.binding;
        v5.s_2.f(currentBinding);
        // The query is the search text passed through n6.n_2.l0; when the result is empty, the
        // whole shelf is shown unfiltered.
        String queryString = n6.n_2.l0(currentBinding.etSearch.getText().toString()).toString();
        if (queryString.length() == 0) {
            filteredBooks = fragment.books;
        } else {
            Iterable allBooks = (Iterable) fragment.books;
            Collection matchingBooks = new ArrayList();
            // A book is kept when the check against the query passes for its title, its author or
            // one of its tags; if title and author fail and the tag collection is empty, the book
            // is skipped at once.
            nextBook: for (Object element : allBooks) {
                Book book = (Book) element;
                if (!n6.n_2.K(book.getTitle(), queryString, true) && !n6.n_2.K(book.getAuthor(), queryString, true)) {
                    Iterable<String> tags = (Iterable) book.getTags();
                    if (tags instanceof Collection && ((Collection) tags).isEmpty()) {
                        continue;
                    }
                    // keep the book only when one of its tags matches
                    Iterator<String> tagIterator = tags.iterator();
                    // Walks the tags until one passes; running out of tags jumps to the next book
                    // without adding this one.
                    do {
                        if (!tagIterator.hasNext()) {
                            continue nextBook;
                        }
                    } while (!n6.n_2.K(tagIterator.next(), queryString, true));
                }
                // Reached either straight from the title or author test or by the loop stopping on
                // a passing tag.
                matchingBooks.add(element);
            }
            filteredBooks = (List) matchingBooks;
        }
        fragment.adapter.submitList(filteredBooks);
        BookshelfBinding binding2 = fragment.binding;
        v5.s_2.f(binding2);
        TextView tvEmpty = binding2.tvEmpty;
        // An empty shelf and a search with no hits get different empty messages.
        tvEmpty.setText(queryString.length() == 0 ? fragment.m(com.teltavik.app.R.string.bookshelf_empty) : fragment.m(com.teltavik.app.R.string.bookshelf_search_empty));
        // 0 and 8 are View.VISIBLE and View.GONE, so the empty text shows only when nothing
        // matched.
        tvEmpty.setVisibility(filteredBooks.isEmpty() ? 0 : 8);
    }
}
