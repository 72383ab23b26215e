package com.teltavik.app.network;

/** The app's Glide request options (Glide's generated options class): I applies other options. */
public final class ImageRequestOptions extends d3.f_2 {
    public final ImageRequestOptions I(d3.a_2 options) {
        return (ImageRequestOptions) a(options);
    }
}
