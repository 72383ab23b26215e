/*
 * Shows a list of chapters, each with a title and a status label whose text and color depend on
 * whether the chapter is free, purchased or priced. Tapping a row goes through the shared click
 * listener with action code 5. onCreateViewHolder builds each row from the item layout after
 * checking its two text views. onBindViewHolder and getItemCount read the stored list directly.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.app.R;
import com.teltavik.app.model.Chapter;
import com.teltavik.app.network.MultiActionClickListener;

import callbacks.PortProbe;

import recycler.ResultBaseAdapter;
import recycler.ResultViewHolder;

import java.util.Arrays;
import java.util.List;

import app.tasks.LayoutSplit;

import app.fragment.anim.SyncCallback;

import colors.ThemeColors;

import androidx.viewbinding.ViewBindings;

public final class ChapterAdapter extends ResultBaseAdapter {

    /**
     * The list passed in is stored as is, so the count and each bind read it at call time.
     */
    public final List chapters;

    public final PortProbe clickListener;

    /**
     * The SyncCallback argument is stored in a PortProbe field.
     */
    public ChapterAdapter(List chapters, SyncCallback clickListener) {
        this.chapters = chapters;
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        return this.chapters.size();
    }

    @Override
    public final void onBindViewHolder(ResultViewHolder holder, int position) {
        final ChapterViewHolder chapterHolder = (ChapterViewHolder) holder;
        Chapter chapter = (Chapter) this.chapters.get(position);
        LayoutSplit layoutSplit = chapterHolder.binding;
        layoutSplit.tvTitle.setText(chapter.getTitle());
        Context context = layoutSplit.getRoot().getContext();
        // The checks run in order: free wins over purchased, and purchased wins over a price. So a
        // free chapter that also has a price still shows the free label.
        if (chapter.isFree()) {
            layoutSplit.tvStatus.setText("\u514d\u8d39");
            TextView statusView = layoutSplit.tvStatus;
            ThemeColors themeColors = ThemeColors.INSTANCE;
            statusView.setTextColor(ContextCompat.getColor(context, R.color.ios_green));
        } else if (chapter.isPurchased()) {
            layoutSplit.tvStatus.setText("\u5df2\u8d2d");
            TextView statusView = layoutSplit.tvStatus;
            ThemeColors themeColors = ThemeColors.INSTANCE;
            statusView.setTextColor(ContextCompat.getColor(context, R.color.ios_blue));
        } else if (chapter.getPrice() > 0.0d) {
            TextView priceView = layoutSplit.tvStatus;
            Object[] args = {Double.valueOf(chapter.getPrice())};
            String price = String.format("%.2f", Arrays.copyOf(args, args.length));
            priceView.setText("\u00a5" + price);
            TextView statusView = layoutSplit.tvStatus;
            ThemeColors themeColors = ThemeColors.INSTANCE;
            statusView.setTextColor(ContextCompat.getColor(context, R.color.ios_orange));
        } else {
            // Clearing the text keeps a recycled row from showing the previous chapter's label. A
            // zero or negative price also lands here.
            layoutSplit.tvStatus.setText("");
        }
        layoutSplit.getRoot().setOnClickListener(new MultiActionClickListener(chapterHolder.adapter, 5, chapter));
    }

    @Override
    public final ResultViewHolder onCreateViewHolder(RecyclerView parent) {
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter, parent, false);
        int i = R.id.tvStatus;
        TextView statusView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvStatus);
        if (statusView != null) {
            i = R.id.tvTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvTitle);
            if (titleView != null) {
                LayoutSplit layoutSplit = new LayoutSplit((LinearLayout) viewInflate, statusView, titleView, 24);
                return new ChapterViewHolder(ChapterAdapter.this, layoutSplit);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }
}
