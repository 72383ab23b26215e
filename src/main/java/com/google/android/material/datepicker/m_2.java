package com.google.android.material.datepicker;

import android.view.View;

import app.ui.callbacks.BookshelfFragment;
import navigation.LoginNavigator;

/**
 * R8-merged click listener, chosen by kind; kind 4 is the bookshelf's login hint, which opens the
 * login prompt.
 */
public final class m_2 implements View.OnClickListener {
    public final int kind;
    public final BookshelfFragment fragment;

    public m_2(int kind, BookshelfFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LoginNavigator.openLogin(fragment.getActivity());
    }
}
