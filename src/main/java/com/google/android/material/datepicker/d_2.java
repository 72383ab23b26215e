package com.google.android.material.datepicker;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding of layout fragment_bookshelf, under the name R8 gave it: b etSearch, c ivSearchIcon,
 * d rvBookshelf, e searchBg, f swipeRefresh, g tvEmpty, h tvLoginHint.
 */
public final class d_2 {
    public final ConstraintLayout a;
    public final EditText b;
    public final ImageView c;
    public final RecyclerView d;
    public final View e;
    public final SwipeRefreshLayout f;
    public final TextView g;
    public final TextView h;

    public d_2(ConstraintLayout root, EditText etSearch, ImageView ivSearchIcon, RecyclerView rvBookshelf, View searchBg, SwipeRefreshLayout swipeRefresh, TextView tvEmpty, TextView tvLoginHint) {
        this.a = root;
        this.b = etSearch;
        this.c = ivSearchIcon;
        this.d = rvBookshelf;
        this.e = searchBg;
        this.f = swipeRefresh;
        this.g = tvEmpty;
        this.h = tvLoginHint;
    }

    public ConstraintLayout getRoot() {
        return a;
    }
}
