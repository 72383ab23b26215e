// Library name: com.bumptech.glide.Glide under its obfuscated name; wraps the Glide singleton and hands calls on to it.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * Holds one Glide instance so request managers made from it can carry it along; unwrap exposes it
 * for direct calls.
 */
public class b_2 {
    private final Glide glide;

    public b_2(Glide glide) {
        this.glide = glide;
    }

    public Glide unwrap() {
        return glide;
    }

    /** Glide.with(view) */
    public static o_2 e(ImageView view) {
        Context context = view.getContext();
        // Glide.with picks the manager for the view's fragment or activity, while Glide.get
        // returns the process-wide Glide, created on first use.
        return new o_2(Glide.with(view), new b_2(Glide.get(context)), context);
    }

    /** Glide.getRetriever(context): b(context).c(fragment) is Glide.with(fragment). */
    public static b_2 b(Context context) {
        // Every call builds a new wrapper, but they all hold the same Glide singleton.
        return new b_2(Glide.get(context));
    }

    /** RequestManagerRetriever.get(fragment) */
    public o_2 c(Fragment fragment) {
        // Glide rejects a fragment whose getContext() is null, so it must be attached; that same
        // context is stored in the returned o_2.
        return new o_2(glide.getRequestManagerRetriever().get(fragment), this, fragment.getContext());
    }
}
