/*
 * Makes sure every builder this manager creates is an ImageRequestBuilder. The l(Class) factory
 * constructs one, n uses l for Drawable, and m, p and q cast what the parent returns. Any options
 * given to s are first turned into ImageRequestOptions.
 */
package com.teltavik.app.network;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public final class ImageRequestManager extends com.bumptech.glide.o_2 {
    public ImageRequestManager(com.bumptech.glide.b_2 glide, com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override // com.bumptech.glide.o_2
    public final com.bumptech.glide.m_2 l(Class cls) {
        // Hands the inherited a and b fields, this manager and the requested resource class to the
        // new builder.
        return new ImageRequestBuilder(this.a, this, cls, this.b);
    }

    @Override // com.bumptech.glide.o_2
    public final com.bumptech.glide.m_2 m() {
        // These casts succeed only when the parent's method returns a builder made by the
        // overridden l.
        return (ImageRequestBuilder) super.m();
    }

    @Override // com.bumptech.glide.o_2
    public final com.bumptech.glide.m_2 n() {
        return l(Drawable.class);
    }

    @Override // com.bumptech.glide.o_2
    public final com.bumptech.glide.m_2 p(Uri uri) {
        return (ImageRequestBuilder) super.p(uri);
    }

    @Override // com.bumptech.glide.o_2
    public final com.bumptech.glide.m_2 q(String str) {
        return (ImageRequestBuilder) super.q(str);
    }

    @Override // com.bumptech.glide.o_2
    public final void s(d3.f_2 options) {
        // ImageRequestOptions pass straight through; any other options are combined into a fresh
        // ImageRequestOptions through I, so the parent only ever receives that type.
        if (options instanceof ImageRequestOptions) {
            super.s(options);
        } else {
            super.s(new ImageRequestOptions().I(options));
        }
    }
}
