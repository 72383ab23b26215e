/*
 * Lets the keyboard's send action or a hardware Enter key submit the chat input. The send action
 * is honored only while the send button is enabled. The return value tells the TextView whether
 * the event was consumed, so Enter never reaches the text field.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.widget.TextView;

import databinding.FragmentChatBinding;
import kotlin.jvm.internal.Intrinsics;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final ChatFragment activity;

    public EditorActionListener(ChatFragment fragment) {
        this.activity = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        int unusedFlag = ChatFragment.UNSET_FLAG;
        ChatFragment fragment = this.activity;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Action id 4 is EditorInfo.IME_ACTION_SEND; key code 66 is KEYCODE_ENTER.
        boolean isImeDone = actionId == 4;
        boolean isEnter = event != null && event.getKeyCode() == 66;

        if (isImeDone) {
            FragmentChatBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            // The enabled state of the send button acts as the gate, so input that cannot be sent
            // is ignored here too.
            if (binding.sendButton.isEnabled()) {
                fragment.sendMessage();
            }
        } else if (isEnter && event.getAction() == 0) {
            if (event.getRepeatCount() == 0) {
                FragmentChatBinding binding2 = fragment.binding;
                Intrinsics.checkNotNull(binding2);
                if (binding2.sendButton.isEnabled()) {
                    fragment.sendMessage();
                }
            }
        } else if (!isEnter) {
            return false;
        }

        return true;
    }
}
