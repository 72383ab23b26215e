// Library name: androidx.emoji2.viewsintegration.EmojiEditTextHelper.HelperInternal (invented name). The real one is private, so this hands its three calls on to the EmojiEditTextHelper that owns it.
package app.text.impl;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

/**
 * Forwards each of its three calls to the EmojiEditTextHelper given at construction and returns
 * that helper's results unchanged. It keeps no other state, so several instances over one helper
 * all act on that same helper.
 */
public class EditTextHelperImpl {
    private final EmojiEditTextHelper helper;

    public EditTextHelperImpl(EmojiEditTextHelper helper) {
        this.helper = helper;
    }

    public KeyListener getKeyListener(KeyListener keyListener) {
        return helper.getKeyListener(keyListener);
    }

    public InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo outAttrs) {
        return helper.onCreateInputConnection(inputConnection, outAttrs);
    }

    public void setEnabled(boolean enabled) {
        helper.setEnabled(enabled);
    }
}
