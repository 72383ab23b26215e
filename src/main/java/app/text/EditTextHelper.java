// Library name: androidx.emoji2.viewsintegration.EmojiEditTextHelper (invented name). The real class is final, so this holds one; `impl` hands the calls on to it.
package app.text;

import android.widget.EditText;

import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

import app.text.impl.EditTextHelperImpl;

/**
 * Creates one EmojiEditTextHelper for the given EditText and wraps that same instance in impl, so
 * calls through either field reach one object; helper is set first because impl is built from it.
 */
public class EditTextHelper {
    public final EmojiEditTextHelper helper;
    /** mHelper */
    public final EditTextHelperImpl impl;

    public EditTextHelper(EditText editText) {
        this.helper = new EmojiEditTextHelper(editText, false);
        this.impl = new EditTextHelperImpl(helper);
    }
}
