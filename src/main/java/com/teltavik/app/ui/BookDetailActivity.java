/*
 * Fills the page in stages. The intent extras set title, author and cover at once. A cached entry
 * then fills the whole page. fetchBookDetail's reply, delivered through BookDetailCallback,
 * refreshes it. The chapter rows live in one list owned by chapterAdapter: bindChapters copies new
 * content into it and points chapters back at it. Shelf membership starts from the extras and the
 * saved preference, and a separate request handled by BookshelfCallback2 and MentionFilter
 * corrects it. Each click listener is created with this activity and a distinct number.
 */
package com.teltavik.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.teltavik.app.R;
import com.teltavik.app.model.Book;
import com.teltavik.app.network.BookshelfCallback2;
import com.teltavik.app.network.CacheEntry;
import com.teltavik.app.network.ChapterCache;
import com.teltavik.app.network.EndpointRouter;
import com.teltavik.app.network.NovelSecurityClient;

import java.util.ArrayList;
import java.util.List;

import app.chat.ChapterAdapter;
import app.fragment.anim.BackPressCallback;
import app.fragment.anim.SyncCallback;
import app.prefs.AppPreferences;
import app.ui.callbacks.BookDetailCallback;
import app.ui.callbacks.BookDetailClickListener;
import app.ui.callbacks.ChapterOrderComparator;
import app.ui.callbacks.ListOrderComparator;
import app.ui.callbacks.MentionFilter;
import databinding.BookDetailBinding;

/**
 * Book detail: the book (from the extras, the cache, then /api/book_detail.php), its chapter list,
 * the bookshelf button, "read" and back. Opened with book_id, book_title, book_author, book_cover
 * and bookshelf_state.
 */
public final class BookDetailActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;

    public BookDetailBinding binding;
    /**
     * Stays 0 when the extra is missing, and 0 is then still used for the cache lookup and both
     * requests.
     */
    public int bookId;
    /**
     * Null until the cache or the detail reply supplies a book. openChapter falls back to the
     * title extra while it is null.
     */
    public Book book;
    /** The list ChapterAdapter reads; bindChapters replaces its content. */
    public List chapters = new ArrayList();
    public ChapterAdapter chapterAdapter;
    /**
     * Read by the button label. updateBookshelfButton must run after every change so the text
     * matches.
     */
    public boolean inBookshelf;
    /** Set once the server has told the shelf state (membership check or an add/remove reply). */
    public boolean bookshelfStateLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BookDetailBinding.inflate(this);
        setContentView(binding.root);
        Intent intent = getIntent();
        bookId = intent.getIntExtra("book_id", 0);
        binding.tvTitle.setText(intent.getStringExtra("book_title"));
        binding.tvAuthor.setText(intent.getStringExtra("book_author"));
        loadCover(intent.getStringExtra("book_cover"));
        // The shelf opens with bookshelf_state true; otherwise the last state saved for this user.
        inBookshelf = intent.getBooleanExtra("bookshelf_state", false)
                || (AppPreferences.isLoggedIn() && AppPreferences.getPrefs().getBoolean("bookshelf_state_" + AppPreferences.getUserId() + "_" + bookId, false));
        // The label starts from the guess above, before the server has answered.
        updateBookshelfButton();
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this));
        binding.btnBack.setOnClickListener(new BookDetailClickListener(this, 0));
        binding.btnRead.setOnClickListener(new BookDetailClickListener(this, 1));
        binding.bookshelfButton.setOnClickListener(new BookDetailClickListener(this, 2));
        // Starts collapsed to three lines. This call also installs the first toggle listener.
        setDescriptionExpanded(false);
        // The adapter receives the very list object currently in chapters. bindChapters relies on
        // that identity.
        chapterAdapter = new ChapterAdapter(chapters, new SyncCallback(2, this));
        binding.rvChapters.setLayoutManager(new LinearLayoutManager(this));
        binding.rvChapters.setAdapter(chapterAdapter);
        // A cached book shows at once and is refreshed quietly (mode 1); otherwise the spinner
        // shows until the first load (mode 0) answers.
        CacheEntry cached = ChapterCache.INSTANCE.getCached(bookId);
        if (cached != null) {
            book = cached.book;
            // buildChapters returns a new list, so chapters stops being the adapter's list.
            // bindChapters below copies the content into the adapter's list and points chapters
            // back at it.
            chapters = buildChapters(cached.chapters);
            bindBook(book);
            bindChapters(chapters);
            NovelSecurityClient.fetchBookDetail(new BookDetailCallback(this, bookId, 1), bookId);
        } else {
            binding.loadingView.setVisibility(View.VISIBLE);
            // Dims the extras-only page while the spinner shows.
            binding.contentView.setAlpha(0.4f);
            NovelSecurityClient.fetchBookDetail(new BookDetailCallback(this, bookId, 0), bookId);
        }
        // Logged in, the button waits for the server's shelf state (MentionFilter 0 → UiRunnable 2).
        if (AppPreferences.isLoggedIn()) {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when the button appears.
            binding.bookshelfButton.setVisibility(View.INVISIBLE);
            binding.bookshelfButton.setEnabled(false);
            v6.d0_2 request = new v6.d0_2();
            // The URL is fixed from baseUrl as it is at this moment.
            request.d(EndpointRouter.baseUrl + "/api/book_detail.php?id=" + bookId);
            new z6.j_2(NovelSecurityClient.apiClient, request.a(), false).e(new BookshelfCallback2(new MentionFilter(this, bookId)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the reader shows the chapter that was just
        // saved.
        updateReadButton();
    }

    /** Sorted by sort_order, the order the reader's chapter numbers follow, ties by chapter id. */
    public static List buildChapters(List list) {
        // Sorts a copy, so the list passed in, such as the cache's chapter list, keeps its order.
        ArrayList sorted = new ArrayList(list);
        sorted.sort(new ChapterOrderComparator(new ListOrderComparator(0), 0));
        return sorted;
    }

    public final void bindBook(Book book) {
        binding.tvTitle.setText(book.getTitle());
        binding.tvAuthor.setText(book.getAuthor());
        // Example: status S with update time T shows "S · T". With an empty update time, only "S"
        // is shown.
        binding.tvInfo.setText(book.getStatus() + (book.getUpdateTime().length() > 0 ? " · " + book.getUpdateTime() : ""));
        binding.tvDescription.setText(book.getDescription());
        String cover = book.getCoverUrl();
        // Relative cover paths are joined to the current base URL; for example, "covers/1.jpg"
        // becomes baseUrl + "/covers/1.jpg". Values starting with "http" and the empty string pass
        // through unchanged, and loadCover then skips the empty one.
        loadCover(cover.startsWith("http") || cover.length() == 0 ? cover : EndpointRouter.baseUrl + "/" + cover);
    }

    public final void bindChapters(List list) {
        // When the list given is already the adapter's own, clearing it would also empty the
        // source, so the copy is skipped.
        if (list != chapterAdapter.chapters) {
            chapterAdapter.chapters.clear();
            chapterAdapter.chapters.addAll(list);
        }
        chapters = chapterAdapter.chapters;
        // Redraws every row, since the whole content may have changed.
        chapterAdapter.notifyDataSetChanged();
        // Shows the count of the adapter's list after the copy.
        binding.tvChapterCount.setText(getString(R.string.book_detail_chapters, chapters.size()));
    }

    /** Opens the reader at chapterNum; the saved scroll position is restored only in the saved chapter. */
    public final void openChapter(int chapterNum) {
        Intent intent = new Intent(this, ReaderActivity.class);
        intent.putExtra("book_id", bookId);
        intent.putExtra("book_title", book != null ? book.getTitle() : getIntent().getStringExtra("book_title"));
        intent.putExtra("chapter_num", chapterNum);
        // Example: with chapter 5 saved, opening chapter 5 passes true, while opening chapter 6
        // passes false.
        intent.putExtra("restore_scroll", chapterNum == AppPreferences.getSavedChapter(bookId));
        startActivity(intent);
    }

    public final void updateBookshelfButton() {
        binding.bookshelfButton.setText(inBookshelf ? R.string.book_detail_remove_shelf : R.string.book_detail_add_shelf);
    }

    public final void setDescriptionExpanded(boolean expanded) {
        binding.tvDescription.setMaxLines(expanded ? Integer.MAX_VALUE : 3);
        binding.tvDescToggle.setText(expanded ? R.string.book_detail_collapse : R.string.book_detail_expand);
        // A new listener is installed on each call, numbered by the state just set: 3 when
        // expanded and 4 when collapsed.
        binding.tvDescToggle.setOnClickListener(new BookDetailClickListener(this, expanded ? 3 : 4));
    }

    private void updateReadButton() {
        int saved = AppPreferences.getSavedChapter(bookId);
        // A value of 0 or below means there is no saved progress. For example, a saved value of 7
        // formats the continue text with 7.
        if (saved > 0) {
            binding.btnRead.setText(getString(R.string.book_detail_continue, saved));
        } else {
            binding.btnRead.setText(R.string.book_detail_read);
        }
    }

    private void loadCover(String url) {
        // A null or empty URL leaves the current cover untouched. The placeholder is shown both
        // while loading and after a failed load.
        if (url != null && url.length() > 0) {
            Glide.with(this).load(url).placeholder(R.drawable.bg_cover_placeholder).error(R.drawable.bg_cover_placeholder).into(binding.ivCover);
        }
    }
}
