// Library name: androidx.appcompat.R.styleable (invented name). The app reads emojiCompatEnabled at index 14 (its position in the original build); this array keeps the first 14 attributes of AppCompatTextView and puts emojiCompatEnabled at 14, sorted as obtainStyledAttributes needs.
package app.res;

import java.util.Arrays;

public final class Styleable {
    /** R.styleable.AppCompatTextView, re-indexed so that [14] is emojiCompatEnabled */
    public static final int[] EDIT_TEXT = editText();

    private Styleable() {
    }

    private static int[] editText() {
        int[] all = androidx.appcompat.R.styleable.AppCompatTextView;
        // Copies the first 15 ids of the full attribute array into a new array, leaving the
        // library's array untouched.
        int[] attrs = Arrays.copyOf(all, 15);
        // Whatever index emojiCompatEnabled has in the full array, its id now sits at 14,
        // replacing the id copied there; ids past 14 are dropped.
        attrs[14] = all[androidx.appcompat.R.styleable.AppCompatTextView_emojiCompatEnabled];
        return attrs;
    }
}
