/*
 * After every edit it casts target to a ChatFragment. While that fragment still has a view
 * binding, it posts a ChatTaskRunnable of kind 7 onto the message list. The other two TextWatcher
 * callbacks do nothing, and kind is stored here but never read.
 */
package widget;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.callbacks.ChatFragment;
import app.ui.callbacks.ChatTaskRunnable;

/**
 * Text watcher of an input box; kind 3 is the chat input: while the keyboard is up
 * (ChatFragment.dialogShowing) the list is kept at its newest message as the input grows
 * (ChatTaskRunnable 7).
 */
public final class MessageTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public MessageTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ChatFragment fragment = (ChatFragment) target;
        // With no binding there is no list to post to, so the edit is ignored.
        if (fragment.binding != null) {
            // Posting to the list runs the task later on its queue, after the current text change
            // has finished.
            fragment.binding.recyclerMessages.post(new ChatTaskRunnable(7, fragment));
        }
    }
}
