/*
 * Holds direct references to every view of one chat message row, with a Mine and an Other copy of
 * each piece so that a row can show either side. It neither inflates nor looks up views: the
 * caller passes each view to the constructor, which stores it, and getRoot gives back the row's
 * outer frame. For each side, the bubble, image, expired label and content text are also stored
 * under a second field name. That name points at the very same view, so a write through either
 * name changes one view.
 */
package layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavik.app.ui.AccessibleImageView;

/**
 * View binding of layout item_chat_message, built by ChatMessageAdapter.onCreateViewHolder. The
 * view holder names the bubble, image, expired label and text of each side differently
 * (bubbleSelf …), so those views are held under both names.
 */
public final class ItemChatMessageBinding {
    public final FrameLayout root;
    public final AccessibleImageView ivImageMine;
    public final AccessibleImageView ivImageOther;
    public final LinearLayout layoutBubbleMine;
    public final LinearLayout layoutBubbleOther;
    public final LinearLayout layoutMine;
    public final LinearLayout layoutOther;
    public final LinearLayout layoutQuoteMine;
    public final LinearLayout layoutQuoteOther;
    public final View quoteBarMine;
    public final View quoteBarOther;
    public final TextView tvContentMine;
    public final TextView tvContentOther;
    public final TextView tvImageExpiredMine;
    public final TextView tvImageExpiredOther;
    public final TextView tvNicknameMine;
    public final TextView tvNicknameOther;
    public final TextView tvQuoteContentMine;
    public final TextView tvQuoteContentOther;
    public final TextView tvQuoteNicknameMine;
    public final TextView tvQuoteNicknameOther;
    public final TextView tvTimeMine;
    public final TextView tvTimeOther;
    /**
     * These are aliases, not copies. Each one is assigned in the constructor from the same
     * argument as its Mine or Other twin, and since both fields are final the pairs cannot drift
     * apart.
     */
    public final LinearLayout bubbleSelf;
    public final LinearLayout bubbleOther;
    public final AccessibleImageView imageSelf;
    public final AccessibleImageView imageOther;
    public final TextView expiredSelf;
    public final TextView expiredOther;
    public final TextView textSelf;
    public final TextView textOther;

    /**
     * The arguments are positional, and each Mine view sits beside its Other view of the same
     * type. Swapping a pair still compiles but draws messages on the wrong side.
     */
    public ItemChatMessageBinding(FrameLayout root, AccessibleImageView ivImageMine, AccessibleImageView ivImageOther,
            LinearLayout layoutBubbleMine, LinearLayout layoutBubbleOther, LinearLayout layoutMine, LinearLayout layoutOther,
            LinearLayout layoutQuoteMine, LinearLayout layoutQuoteOther, View quoteBarMine, View quoteBarOther,
            TextView tvContentMine, TextView tvContentOther, TextView tvImageExpiredMine, TextView tvImageExpiredOther,
            TextView tvNicknameMine, TextView tvNicknameOther, TextView tvQuoteContentMine, TextView tvQuoteContentOther,
            TextView tvQuoteNicknameMine, TextView tvQuoteNicknameOther, TextView tvTimeMine, TextView tvTimeOther) {
        this.root = root;
        // The chained assignment stores one view in two fields. It runs right to left: imageSelf
        // is set first, and its value then goes to ivImageMine.
        this.ivImageMine = imageSelf = ivImageMine;
        this.ivImageOther = imageOther = ivImageOther;
        this.layoutBubbleMine = bubbleSelf = layoutBubbleMine;
        this.layoutBubbleOther = bubbleOther = layoutBubbleOther;
        this.layoutMine = layoutMine;
        this.layoutOther = layoutOther;
        this.layoutQuoteMine = layoutQuoteMine;
        this.layoutQuoteOther = layoutQuoteOther;
        this.quoteBarMine = quoteBarMine;
        this.quoteBarOther = quoteBarOther;
        this.tvContentMine = textSelf = tvContentMine;
        this.tvContentOther = textOther = tvContentOther;
        this.tvImageExpiredMine = expiredSelf = tvImageExpiredMine;
        this.tvImageExpiredOther = expiredOther = tvImageExpiredOther;
        this.tvNicknameMine = tvNicknameMine;
        this.tvNicknameOther = tvNicknameOther;
        this.tvQuoteContentMine = tvQuoteContentMine;
        this.tvQuoteContentOther = tvQuoteContentOther;
        this.tvQuoteNicknameMine = tvQuoteNicknameMine;
        this.tvQuoteNicknameOther = tvQuoteNicknameOther;
        this.tvTimeMine = tvTimeMine;
        this.tvTimeOther = tvTimeOther;
    }

    public FrameLayout getRoot() {
        return root;
    }
}
