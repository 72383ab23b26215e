/*
 * Fills the book grid cells: title, a latest-chapter label, a cover image loaded with Glide and a
 * click listener for each book. onCreateViewHolder inflates one cell and checks its child views,
 * and onBindViewHolder fills them from the item at the given position. Binding also starts a
 * background detail fetch for books missing from ChapterCache. That fetch uses ChapterCache's
 * shared static state: the inFlightKeys set, the pendingCount counter and the generation counter.
 */
package app.chat;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.teltavik.app.R;
import com.teltavik.app.model.Book;
import com.teltavik.app.network.ChapterCache;
import com.teltavik.app.network.ChapterCacheEvictor;
import com.teltavik.app.network.EndpointRouter;
import com.teltavik.app.network.MultiActionClickListener;
import com.teltavik.app.network.NovelSecurityClient;

import callbacks.PortProbe;

import recycler.ResultAdapter;
import recycler.ResultViewHolder;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import text.StringHelper;

import w2.y_2;

import androidx.viewbinding.ViewBindings;
import databinding.ItemBookGridBinding;

public final class BookAdapter extends ResultAdapter {

    public final PortProbe clickListener;

    /**
     * Shared diff callback handed to the base adapter; every BookAdapter uses this one instance.
     */
    public static final BookDiffCallback DIFF_CALLBACK = new BookDiffCallback(0);

    public BookAdapter(PortProbe clickListener) {
        super(DIFF_CALLBACK);
        this.clickListener = clickListener;
    }

    @Override
    public final void onBindViewHolder(ResultViewHolder holder, int position) {
        final BookViewHolder bookHolder = (BookViewHolder) holder;
        Book book = (Book) getItem(position);
        bookHolder.binding.tvTitle.setText(book.getTitle());
        TextView textView = bookHolder.binding.tvLatest;
        String latestChapter = book.getLatestChapter();
        // A null latest chapter is replaced by a fixed fallback text before the prefix is added,
        // so the label is never left blank.
        if (latestChapter == null) {
            latestChapter = "\u6682\u65e0";
        }
        textView.setText("\u6700\u65b0\uff1a" + latestChapter);
        String coverUrl = book.getCoverUrl();
        // Relative cover paths are resolved against the endpoint base URL
        String loadUrl = StringHelper.startsWith(coverUrl, "http", false) ? book.getCoverUrl() : book.getCoverUrl().length() > 0 ? EndpointRouter.baseUrl + "/" + book.getCoverUrl() : "";
        // The progress bar is shown at the start of every bind. CoverLoadListener hides it when
        // the request finishes, and the no-URL branch below hides it directly. With base URL B, a
        // cover path "covers/1.jpg" is loaded from B + "/covers/1.jpg", and an empty path skips
        // loading.
        bookHolder.binding.progressCover.setVisibility(View.VISIBLE);
        if (loadUrl.length() > 0) {
            // The same placeholder drawable is used both while loading and on error.
            RequestBuilder requestBuilderTransform = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(bookHolder.binding.ivCover).load(loadUrl).placeholder(R.drawable.bg_cover_placeholder)).error(R.drawable.bg_cover_placeholder)).transform(new y_2(16));
            requestBuilderTransform.listener(new CoverLoadListener(bookHolder)).into(bookHolder.binding.ivCover);
        } else {
            // Clearing the view cancels any request started by an earlier bind of this recycled
            // holder, so an old cover cannot arrive after the placeholder is set.
            Glide.with(bookHolder.binding.ivCover).clear(bookHolder.binding.ivCover);
            bookHolder.binding.ivCover.setImageResource(R.drawable.bg_cover_placeholder);
            bookHolder.binding.progressCover.setVisibility(View.GONE);
        }
        // The shared listener gets the holder's adapter, action code 4 and the bound book.
        bookHolder.binding.root.setOnClickListener(new MultiActionClickListener(bookHolder.adapter, 4, book));
        ChapterCache chapterCache = ChapterCache.INSTANCE;
        int id = book.getId();
        // Prefetch details of uncached books, with at most 3 requests pending
        if (chapterCache.getCached(id) == null) {
            Integer num = id;
            ConcurrentHashMap.KeySetView<Integer, Boolean> inFlightKeys = ChapterCache.inFlightKeys;
            // add returns false when the id is already in flight, so binding the same book twice
            // starts only one fetch.
            if (inFlightKeys.add(num)) {
                AtomicInteger pendingCount = ChapterCache.pendingCount;
                // With 3 requests already pending, the id is taken back out of inFlightKeys so a
                // later bind can try again. For example, book 42 bound while pendingCount is 3 is
                // added, then removed, and no fetch starts.
                if (pendingCount.get() >= 3) {
                    inFlightKeys.remove(id);
                } else {
                    // The generation is read before the request starts and goes to
                    // ChapterCacheEvictor together with the id.
                    int generation = ChapterCache.generation.get();
                    pendingCount.incrementAndGet();
                    NovelSecurityClient novelSecurityClient = NovelSecurityClient.INSTANCE;
                    NovelSecurityClient.fetchBookDetail(new ChapterCacheEvictor(generation, id), id);
                }
            }
        }
    }

    @Override
    public final ResultViewHolder onCreateViewHolder(RecyclerView parent) {
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_grid, parent, false);
        int i = R.id.coverFrame;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(viewInflate, R.id.coverFrame);
        if (frameLayout != null) {
            i = R.id.ivCover;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.ivCover);
            if (imageView != null) {
                i = R.id.progressCover;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(viewInflate, R.id.progressCover);
                if (progressBar != null) {
                    i = R.id.tvLatest;
                    TextView latestView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvLatest);
                    if (latestView != null) {
                        i = R.id.tvTitle;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvTitle);
                        if (titleView != null) {
                            ItemBookGridBinding binding = new ItemBookGridBinding((LinearLayout) viewInflate, frameLayout, imageView, progressBar, latestView, titleView, 2);
                            return new BookViewHolder(BookAdapter.this, binding);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }
}
