/*
 * Applies the result of a chat send on the UI thread. A message collected from a callback carries
 * the fragment, success flag, returned message, error text and one extra value. Mode 0 handles
 * text sends: originalText is the typed String and is put back into the input box on failure.
 * Other modes re-enable the attach button as well and clear the input on success. In those modes
 * originalText must be a Context, used for the error toast. On success both paths merge the new
 * message into the shared list and publish it to the adapter.
 */
package app.ui.callbacks;

import android.content.Context;
import android.text.Editable;
import android.widget.Toast;

import com.teltavik.app.model.ChatMessage;
import common.Defaults;
import databinding.FragmentChatBinding;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import navigation.LoginNavigator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Built once per result and run through invoke; the same instance does not switch modes.
 */
public final class SendMessageAction extends Lambda implements Function0 {

    public final int mode;
    public final ChatFragment fragment;
    public final boolean success;
    public final ChatMessage chatMessage;
    public final String errorMessage;
    /**
     * A String in mode 0 and a Context in other modes; handleResult casts it to match, so the
     * wrong type throws ClassCastException.
     */
    public final Object originalText;

    public SendMessageAction(ChatFragment fragment, boolean success, ChatMessage chatMessage, String errorMessage, Object originalText, int mode) {
        super(0);
        this.mode = mode;
        this.fragment = fragment;
        this.success = success;
        this.chatMessage = chatMessage;
        this.errorMessage = errorMessage;
        this.originalText = originalText;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Both branches run handleResult, which chooses its own branch by mode.
        switch (this.mode) {
            case 0:
                handleResult();
                return unit;
            default:
                handleResult();
                return unit;
        }
    }

    public final void handleResult() {
        Defaults defaults = Defaults.INSTANCE;
        int currentMode = this.mode;
        String fallbackError = "发送失败";
        Object originalText = this.originalText;
        String errorMessage = this.errorMessage;
        ChatMessage chatMessage = this.chatMessage;
        boolean success = this.success;
        ChatFragment fragment = this.fragment;
        switch (currentMode) {
            case 0: {
                FragmentChatBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // Re-enabled on every result, so a failed send does not leave the button stuck
                // disabled.
                binding.sendButton.setEnabled(true);
                if (success && chatMessage != null) {
                    fragment.hideReplyPreview();
                    fragment.hideUnreadBadge();
                    ArrayList messages = fragment.messages;
                    // Merges the new message into the existing ones, applies the fragment's size
                    // limit, then replaces the contents of the same list object, so other code
                    // holding fragment.messages sees the update.
                    List list = ChatFragment.limitList(fragment, FileSystemChecker.merge(messages, CollectionsKt.listOf(chatMessage), defaults), true);
                    messages.clear();
                    messages.addAll((Collection) list);
                    fragment.publishSnapshot();
                    ArrayList newList = new ArrayList(messages);
                    ChatTaskRunnable y = new ChatTaskRunnable(10, fragment);
                    // The adapter gets a separate copy of the list; ChatTaskRunnable mode 10 is
                    // the callback passed with it.
                    fragment.messageAdapter.submitList(newList, y);
                } else {
                    // An error mentioning login (in Chinese or as "needLogin") opens the login
                    // screen instead of a toast.
                    if ((errorMessage != null && StringsKt.contains(errorMessage, "登录", false)) || (errorMessage != null && StringsKt.contains(errorMessage, "needLogin", false))) {
                        LoginNavigator.openLogin(fragment.getActivity());
                    } else {
                        // A null error falls back to a generic "send failed" message.
                        Toast.makeText(fragment.getContext(), errorMessage != null ? errorMessage : fallbackError, Toast.LENGTH_SHORT).show();
                    }
                    FragmentChatBinding binding1 = fragment.binding;
                    Intrinsics.checkNotNull(binding1);
                    // Restores the text the user typed, so a failed send loses no input.
                    binding1.inputEdit.setText((String) originalText);
                }
                return;
            }
            default: {
                FragmentChatBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.attachButton.setEnabled(true);
                FragmentChatBinding binding1 = fragment.binding;
                Intrinsics.checkNotNull(binding1);
                binding1.sendButton.setEnabled(true);
                if (success && chatMessage != null) {
                    fragment.hideReplyPreview();
                    fragment.hideUnreadBadge();
                    FragmentChatBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    Editable text = binding2.inputEdit.getText();
                    if (text != null) {
                        // Unlike mode 0, the input is cleared here only after a successful send.
                        text.clear();
                    }
                    ArrayList messages = fragment.messages;
                    List list = ChatFragment.limitList(fragment, FileSystemChecker.merge(messages, CollectionsKt.listOf(chatMessage), defaults), true);
                    messages.clear();
                    messages.addAll((Collection) list);
                    fragment.publishSnapshot();
                    ArrayList newList = new ArrayList(messages);
                    // Same list update as mode 0, but ChatTaskRunnable mode 11 is passed with the
                    // list.
                    ChatTaskRunnable y = new ChatTaskRunnable(11, fragment);
                    fragment.messageAdapter.submitList(newList, y);
                } else if ((errorMessage != null && StringsKt.contains(errorMessage, "登录", false)) || (errorMessage != null && StringsKt.contains(errorMessage, "needLogin", false))) {
                    LoginNavigator.openLogin(fragment.getActivity());
                } else {
                    Toast.makeText((Context) originalText, errorMessage != null ? errorMessage : fallbackError, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
