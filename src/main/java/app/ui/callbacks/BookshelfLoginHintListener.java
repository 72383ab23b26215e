/*
 * Any click, on whatever view, opens login with the fragment's current activity. getActivity
 * returns null once the fragment is detached, and that null would be passed on as is.
 */
package app.ui.callbacks;

import android.view.View;

import navigation.LoginNavigator;

/**
 * R8-merged click listener, chosen by kind; kind 4 is the bookshelf's login hint, which opens the
 * login prompt.
 */
public final class BookshelfLoginHintListener implements View.OnClickListener {
    public final int kind;
    public final BookshelfFragment fragment;

    public BookshelfLoginHintListener(int kind, BookshelfFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LoginNavigator.openLogin(fragment.getActivity());
    }
}
