// Library name: com.bumptech.glide.RequestBuilder under its obfuscated name; wraps a real RequestBuilder and hands each call on to it.
package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Each chained call asks the wrapped Glide builder for its result and passes it through the
 * inherited next, so callers keep chaining on m_2 values until N starts the load.
 */
public class m_2 extends d3.a_2 {
    public m_2(b_2 glide, o_2 requestManager, Class resourceClass, Context context) {
        // The builder comes from the request manager's as(resourceClass), so the resource type is
        // fixed here.
        this(requestManager.unwrap().as(resourceClass));
    }

    protected m_2(RequestBuilder<?> builder) {
        super(builder);
    }

    @Override
    public RequestBuilder<?> unwrap() {
        // Reads the builder back from the inherited options field, which the constructor filled
        // through super.
        return (RequestBuilder<?>) options;
    }

    private m_2 nextBuilder(RequestBuilder<?> result) {
        return (m_2) next(result);
    }

    /** addListener */
    public m_2 I(d3.e_2 listener) {
        // addListener appends to listeners already set, unlike P, which replaces them; the cast
        // throws unless the object is also a Glide RequestListener.
        return nextBuilder(unwrap().addListener((RequestListener) listener));
    }

    /** apply */
    public m_2 J_2(d3.a_2 other) {
        return nextBuilder(unwrap().apply(other.unwrap()));
    }

    /** clone */
    public m_2 L_2() {
        return (m_2) cloneOptions();
    }

    /** error(RequestBuilder) */
    public m_2 M(m_2 errorBuilder) {
        // The error builder's request runs only when this one's load fails.
        return nextBuilder(unwrap().error((RequestBuilder) errorBuilder.unwrap()));
    }

    /** into(ImageView) */
    public ViewTarget<ImageView, ?> N(ImageView view) {
        // Ends the chain: Glide starts the load into the view, clearing any earlier request on it,
        // and must be called on the main thread.
        return unwrap().into(view);
    }

    /** listener */
    public m_2 P(d3.e_2 listener) {
        return nextBuilder(unwrap().listener((RequestListener) listener));
    }

    /** load(Uri) */
    public m_2 Q(Uri uri) {
        return nextBuilder(unwrap().load(uri));
    }

    /** load(String) */
    public m_2 R(String url) {
        return nextBuilder(unwrap().load(url));
    }

    /** load of an l2.a_2 model */
    public m_2 S(l2.a_2 model) {
        // Sends the model through T, so it reaches Glide's load(Object) like any other model type.
        return T(model);
    }

    /** loadGeneric: load(Object) */
    public m_2 T(Object model) {
        return nextBuilder(unwrap().load(model));
    }
}
