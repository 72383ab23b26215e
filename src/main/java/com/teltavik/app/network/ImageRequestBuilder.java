/*
 * Narrows the return type of each chained option method of its parent builder to this class.
 * Nearly every override calls the parent or a sibling method and casts the result, so callers can
 * keep chaining without losing the subclass type. Each cast throws ClassCastException if the
 * called method returns an object of another class. The few overrides that take another route are
 * noted where they occur.
 */
package com.teltavik.app.network;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

public final class ImageRequestBuilder extends com.bumptech.glide.m_2 {
    public ImageRequestBuilder(com.bumptech.glide.b_2 glide, com.bumptech.glide.o_2 requestManager, Class resourceClass, Context context) {
        // All four arguments go to the parent unchanged; this class adds no fields of its own.
        super(glide, requestManager, resourceClass, context);
    }

    @Override // com.bumptech.glide.m_2, d3.a_2
    public final d3.a_2 A(com.bumptech.glide.load.Key key) {
        return (ImageRequestBuilder) super.A(key);
    }

    @Override // com.bumptech.glide.m_2, d3.a_2
    public final d3.a_2 B() {
        return (ImageRequestBuilder) super.B();
    }

    @Override // com.bumptech.glide.m_2, d3.a_2
    public final d3.a_2 C(Resources.Theme theme) {
        return (ImageRequestBuilder) super.C(theme);
    }

    @Override // com.bumptech.glide.m_2, d3.a_2
    public final d3.a_2 F(w2.e_2 transformation) {
        // Goes through E with true instead of the parent's F, so the result depends on how E
        // treats that flag.
        return (ImageRequestBuilder) E(transformation, true);
    }

    @Override // com.bumptech.glide.m_2, d3.a_2
    public final d3.a_2 H() {
        return (ImageRequestBuilder) super.H();
    }

    @Override // com.bumptech.glide.m_2
    public final com.bumptech.glide.m_2 I(d3.e_2 listener) {
        return (ImageRequestBuilder) super.I(listener);
    }

    @Override // com.bumptech.glide.m_2
    public final com.bumptech.glide.m_2 J_2(d3.a_2 options) {
        return (ImageRequestBuilder) super.J_2(options);
    }

    @Override // com.bumptech.glide.m_2
    public final com.bumptech.glide.m_2 L_2() {
        return (ImageRequestBuilder) super.L_2();
    }

    @Override // com.bumptech.glide.m_2
    public final com.bumptech.glide.m_2 M(com.bumptech.glide.m_2 requestBuilder) {
        return (ImageRequestBuilder) super.M(requestBuilder);
    }

    @Override // com.bumptech.glide.m_2
    public final com.bumptech.glide.m_2 P(d3.e_2 listener) {
        return (ImageRequestBuilder) super.P(listener);
    }

    @Override // com.bumptech.glide.m_2
    public final com.bumptech.glide.m_2 Q(Uri uri) {
        return (ImageRequestBuilder) super.Q(uri);
    }

    @Override // com.bumptech.glide.m_2
    public final com.bumptech.glide.m_2 R(String str) {
        // The String model goes to the shared T rather than to the parent's R overload.
        return (ImageRequestBuilder) T(str);
    }

    @Override // com.bumptech.glide.m_2
    public final com.bumptech.glide.m_2 S(l2.a_2 model) {
        // The l2.a_2 model also goes to T, so both model kinds take the same path.
        return (ImageRequestBuilder) T(model);
    }

    @Override // d3.a_2
    public final d3.a_2 a(d3.a_2 options) {
        // Merging options through a uses the parent's J_2, the same path as the J_2 override
        // above.
        return (ImageRequestBuilder) super.J_2(options);
    }

    @Override // d3.a_2
    public final d3.a_2 c() {
        return (ImageRequestBuilder) super.c();
    }

    @Override // d3.a_2
    public final Object clone() {
        // clone, d_3 and L_2 all end in the parent's L_2, so the three share one copy path.
        return (ImageRequestBuilder) super.L_2();
    }

    @Override // d3.a_2
    public final d3.a_2 d_3() {
        return (ImageRequestBuilder) super.L_2();
    }

    @Override // d3.a_2
    public final d3.a_2 e(Class cls) {
        return (ImageRequestBuilder) super.e(cls);
    }

    @Override // d3.a_2
    public final d3.a_2 f(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (ImageRequestBuilder) super.f(strategy);
    }

    @Override // d3.a_2
    public final d3.a_2 g(w2.n_2 value) {
        // Stores the value under the option w2.o_2.f through z, so it passes through the z
        // override at the end of this class.
        return (ImageRequestBuilder) z(w2.o_2.f, value);
    }

    @Override // d3.a_2
    public final d3.a_2 h(int i) {
        return (ImageRequestBuilder) super.h(i);
    }

    @Override // d3.a_2
    public final d3.a_2 i(ColorDrawable colorDrawable) {
        return (ImageRequestBuilder) super.i(colorDrawable);
    }

    @Override // d3.a_2
    public final d3.a_2 j() {
        return (ImageRequestBuilder) super.j();
    }

    @Override // d3.a_2
    public final d3.a_2 m() {
        // Sets the inherited field z directly and returns this object without calling the parent's
        // m.
        this.z = true;
        return this;
    }

    @Override // d3.a_2
    public final d3.a_2 o() {
        return (ImageRequestBuilder) super.o();
    }

    @Override // d3.a_2
    public final d3.a_2 p() {
        return (ImageRequestBuilder) super.p();
    }

    @Override // d3.a_2
    public final d3.a_2 q() {
        return (ImageRequestBuilder) super.q();
    }

    @Override // d3.a_2
    public final d3.a_2 s(int i, int i2) {
        return (ImageRequestBuilder) super.s(i, i2);
    }

    @Override // d3.a_2
    public final d3.a_2 t(int i) {
        return (ImageRequestBuilder) super.t(i);
    }

    @Override // d3.a_2
    public final d3.a_2 u(ColorDrawable colorDrawable) {
        return (ImageRequestBuilder) super.u(colorDrawable);
    }

    @Override // d3.a_2
    public final d3.a_2 v() {
        return (ImageRequestBuilder) super.v();
    }

    @Override // d3.a_2
    public final d3.a_2 z(n2.i_2 option, Object value) {
        return (ImageRequestBuilder) super.z(option, value);
    }
}
