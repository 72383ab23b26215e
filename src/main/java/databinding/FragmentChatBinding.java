/*
 * Resolves the chat tab's views from an inflated or supplied root: the message list, send and
 * image buttons, input field, history spinner, input and muted panels, pinned message bar, reply
 * preview and a new-messages button. Where other code uses several names for one view, the chained
 * assignments point every name at the same object, so a change made through one alias is seen
 * through the others. inflate and bind both end in the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.app.R;

/**
 * View binding of layout fragment_chat (the chat tab). ChatFragment and its callbacks name some
 * views differently, so those views are held under both names.
 */
public final class FragmentChatBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerMessages;
    public final RecyclerView messageList;
    public final RecyclerView rvMessages;
    public final RecyclerView recycler;
    public final TextView btnSend;
    public final TextView sendButton;
    public final ImageView btnImage;
    public final ImageView imageButton;
    public final ImageView attachButton;
    public final EditText etMessage;
    public final EditText inputEdit;
    public final EditText replyInput;
    public final ProgressBar progressHistory;
    public final ProgressBar progressBar;
    public final LinearLayout chatPanel;
    public final LinearLayout layoutInput;
    public final LinearLayout layoutMuted;
    public final TextView tvMuteInfo;
    public final LinearLayout layoutPinned;
    public final TextView tvPinnedContent;
    public final TextView btnUnpin;
    public final LinearLayout layoutReplyPreview;
    public final LinearLayout replyBar;
    public final View replyAccent;
    public final TextView replyTitle;
    public final TextView replyContent;
    public final TextView btnCancelReply;
    public final TextView btnNewMessages;

    private FragmentChatBinding(View view) {
        root = (ConstraintLayout) view;
        // Chained assignment runs right to left: one lookup, then the same reference is stored in
        // all four list fields. If the id is missing, all four are null.
        recyclerMessages = messageList = rvMessages = recycler = view.findViewById(R.id.recyclerMessages);
        btnSend = sendButton = view.findViewById(R.id.btnSend);
        btnImage = imageButton = attachButton = view.findViewById(R.id.btnImage);
        etMessage = inputEdit = replyInput = view.findViewById(R.id.etMessage);
        progressHistory = progressBar = view.findViewById(R.id.progressHistory);
        chatPanel = view.findViewById(R.id.chatPanel);
        layoutInput = view.findViewById(R.id.layoutInput);
        layoutMuted = view.findViewById(R.id.layoutMuted);
        tvMuteInfo = view.findViewById(R.id.tvMuteInfo);
        layoutPinned = view.findViewById(R.id.layoutPinned);
        tvPinnedContent = view.findViewById(R.id.tvPinnedContent);
        btnUnpin = view.findViewById(R.id.btnUnpin);
        // Both reply-bar names share this one lookup.
        layoutReplyPreview = replyBar = view.findViewById(R.id.layoutReplyPreview);
        replyAccent = view.findViewById(R.id.replyAccent);
        replyTitle = view.findViewById(R.id.replyTitle);
        replyContent = view.findViewById(R.id.replyContent);
        btnCancelReply = view.findViewById(R.id.btnCancelReply);
        btnNewMessages = view.findViewById(R.id.btnNewMessages);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToParent false lets the parent supply layout
        // parameters, and the view is added only when asked. Passing true with a null parent
        // throws on addView.
        View view = inflater.inflate(R.layout.fragment_chat, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentChatBinding bind(View view) {
        // Performs no checks; a view that is not a ConstraintLayout fails the cast in the
        // constructor.
        return new FragmentChatBinding(view);
    }
}
