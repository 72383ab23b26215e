/*
 * Inflates the book detail layout and resolves its back button, cover, title and author texts,
 * description with its toggle, bookshelf and read buttons, chapter count and chapter list, plus a
 * content container and a loading spinner. All lookups run once in the private constructor against
 * the inflated root, so a field stays null for any id the layout lacks.
 */
package databinding;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.app.R;

/** View binding of layout activity_book_detail (the book detail screen). */
public final class BookDetailBinding {
    public final LinearLayout root;
    public final TextView btnBack;
    public final LinearLayout contentView;
    public final ProgressBar loadingView;
    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvAuthor;
    public final TextView tvInfo;
    public final TextView tvDescription;
    public final TextView tvDescToggle;
    public final Button bookshelfButton;
    public final Button btnRead;
    public final TextView tvChapterCount;
    public final RecyclerView rvChapters;

    private BookDetailBinding(LinearLayout root) {
        this.root = root;
        btnBack = root.findViewById(R.id.btnBack);
        contentView = root.findViewById(R.id.contentView);
        loadingView = root.findViewById(R.id.loadingView);
        ivCover = root.findViewById(R.id.ivCover);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvAuthor = root.findViewById(R.id.tvAuthor);
        tvInfo = root.findViewById(R.id.tvInfo);
        tvDescription = root.findViewById(R.id.tvDescription);
        tvDescToggle = root.findViewById(R.id.tvDescToggle);
        bookshelfButton = root.findViewById(R.id.bookshelfButton);
        btnRead = root.findViewById(R.id.btnRead);
        tvChapterCount = root.findViewById(R.id.tvChapterCount);
        rvChapters = root.findViewById(R.id.rvChapters);
    }

    public static BookDetailBinding inflate(Activity activity) {
        // Passes a null parent and does not attach, so the root's own layout_ attributes are not
        // applied and the caller installs the view. A root that is not a LinearLayout fails the
        // cast here.
        return new BookDetailBinding((LinearLayout) activity.getLayoutInflater().inflate(R.layout.activity_book_detail, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
