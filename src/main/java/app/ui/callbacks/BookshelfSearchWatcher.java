/*
 * Only afterTextChanged acts, once the edit is in place, by calling the static applySearchFilter
 * with the held fragment. The changed text is not passed, and the other two callbacks are left
 * empty, so a half-applied edit never reaches the filter.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * R8-merged text watcher, chosen by kind; kind 2 is the bookshelf search box, which filters the
 * shelf locally after every change.
 */
public final class BookshelfSearchWatcher implements TextWatcher {
    public final int kind;
    public final BookshelfFragment fragment;

    public BookshelfSearchWatcher(int kind, BookshelfFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable text) {
        BookshelfFragment.applySearchFilter(fragment);
    }
}
