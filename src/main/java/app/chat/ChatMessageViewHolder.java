/*
 * Holds one chat row, which has paired views for the user's own messages and for others' messages.
 * The constructor attaches one shared listener with action code 6 to both bubbles. bindImage picks
 * the side and shows the image, an expired marker or the text. formatEditedTime shortens a time
 * string and marks edited messages.
 */
package app.chat;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.teltavik.app.model.ChatMessage;
import com.teltavik.app.network.EndpointRouter;
import com.teltavik.app.network.MultiActionClickListener;
import com.teltavik.app.ui.AccessibleImageView;

import recycler.ResultViewHolder;

import layouts.ItemChatMessageBinding;

import kotlin.math.MathKt;

import w2.y_2;

public final class ChatMessageViewHolder extends ResultViewHolder {

    public static final int VIEW_TYPE;

    public final ChatMessageAdapter owner;

    public final ItemChatMessageBinding binding;

    static {
        VIEW_TYPE = 0;
    }

    public ChatMessageViewHolder(ChatMessageAdapter owner, ItemChatMessageBinding binding) {
        super(binding.root);
        this.owner = owner;
        this.binding = binding;
        // One listener instance serves both bubbles, so either side triggers the same action.
        MultiActionClickListener multiActionClickListener = new MultiActionClickListener(this, 6, owner);
        binding.bubbleSelf.setOnClickListener(multiActionClickListener);
        binding.bubbleOther.setOnClickListener(multiActionClickListener);
    }

    /**
     * formatEditedTime assumes timeText is not null.
     */
    public static String formatEditedTime(String timeText, String editedAt) {
        // An empty time returns empty even when editedAt is set, so no edited marker appears
        // without a time.
        if (timeText.length() == 0) {
            return "";
        }
        // Long timestamps are shortened to the characters from index 5 on
        try {
            // A time of 19 or more characters keeps characters 5 through 18 (14 characters). One
            // of 16 to 18 characters keeps characters 5 through 15 (11 characters). Anything
            // shorter is kept whole.
            if (timeText.length() >= 19) {
                timeText = timeText.substring(5, 19);
            } else if (timeText.length() >= 16) {
                timeText = timeText.substring(5, 16);
            }
        } catch (Exception unused) {
        }
        // The edited suffix is added only when editedAt is non-null and non-empty.
        return editedAt != null && editedAt.length() != 0 ? timeText.concat(" \u00b7 \u5df2\u7f16\u8f91") : timeText;
    }

    /**
     * Three states: an expired image shows only the expired marker, a missing URL shows only the
     * text, and otherwise only the image is shown and loaded.
     */
    public final void bindImage(ChatMessage message, boolean isOwnMessage) {
        final AccessibleImageView img = isOwnMessage ? this.binding.imageSelf : this.binding.imageOther;
        View expiredView = isOwnMessage ? this.binding.expiredSelf : this.binding.expiredOther;
        View textView = isOwnMessage ? this.binding.textSelf : this.binding.textOther;
        if (message.getImageExpired()) {
            img.setVisibility(View.GONE);
            expiredView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            // Listeners are dropped so a recycled view cannot act on an image it no longer shows.
            img.setOnClickListener(null);
            img.setOnTouchListener(null);
            img.setOnLongClickListener(null);
            return;
        }
        String imageUrl = message.getImageUrl();
        if (imageUrl == null || imageUrl.length() == 0) {
            img.setVisibility(View.GONE);
            expiredView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            img.setOnClickListener(null);
            img.setOnLongClickListener(null);
            return;
        }
        img.setVisibility(View.VISIBLE);
        expiredView.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        // The image path is always appended to the endpoint base URL, unlike book covers, which
        // also accept absolute URLs.
        final String url = EndpointRouter.baseUrl + "/" + message.getImageUrl();
        // The value 8 is scaled by the display density and rounded before it goes to the
        // transform. For example, a density of 2.75 gives 22 pixels.
        Context context = img.getContext();
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(url).transform(new y_2(MathKt.roundToInt(8 * img.getResources().getDisplayMetrics().density)))).placeholder(android.R.drawable.ic_menu_gallery)).error(android.R.drawable.ic_menu_report_image)).into(img);
        // A tap passes the full URL with action code 7, and a long press goes to
        // ChatMessageLongClickListener.
        img.setOnClickListener(new MultiActionClickListener(this.owner, 7, url));
        img.setOnLongClickListener(new ChatMessageLongClickListener(this, this.owner));
    }
}
