/*
 * Consumes only the search IME action by returning true for it; every other editor action returns
 * false and is not handled here.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.widget.TextView;

public final class ImeDoneListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        int zeroIndex = BookshelfFragment.ZERO_INDEX;
        return actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH;
    }
}
