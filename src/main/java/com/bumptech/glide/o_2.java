// Library name: com.bumptech.glide.RequestManager under its obfuscated name; wraps a real RequestManager and hands each call on to it.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Pairs a Glide RequestManager with the b_2 and Context it came from; l hands both to every m_2 it
 * creates.
 */
public class o_2 {
    /** RequestManager.glide */
    public final b_2 a;
    /** RequestManager.context */
    public final Context b;
    private final RequestManager requestManager;

    public o_2(b_2 glide, com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
        // Builds a new RequestManager for the given lifecycle and tree node rather than taking one
        // Glide already tracks.
        this(new RequestManager(glide.unwrap(), lifecycle, treeNode, context), glide, context);
    }

    protected o_2(RequestManager requestManager, b_2 glide, Context context) {
        this.requestManager = requestManager;
        this.a = glide;
        this.b = context;
    }

    public RequestManager unwrap() {
        return requestManager;
    }

    /** as(resourceClass) */
    public m_2 l(Class resourceClass) {
        return new m_2(a, this, resourceClass, b);
    }

    /** asBitmap: as(Bitmap.class) with decode(Bitmap.class) */
    public m_2 m() {
        // Requests a Bitmap resource class, then applies the inherited e with Bitmap.class and
        // casts the result back to m_2.
        return (m_2) l(Bitmap.class).e(Bitmap.class);
    }

    /** asDrawable */
    public m_2 n() {
        return l(Drawable.class);
    }

    /** load(Uri) */
    public m_2 p(Uri uri) {
        // Both load methods start from n, so Uri and String loads always produce Drawable
        // requests.
        return n().Q(uri);
    }

    /** load(String) */
    public m_2 q(String url) {
        return n().R(url);
    }

    /** setRequestOptions */
    public void s(d3.f_2 options) {
        // Affects only builders made after this call; builders already created keep the options
        // they copied.
        requestManager.setRequestOptions(options.unwrap());
    }
}
