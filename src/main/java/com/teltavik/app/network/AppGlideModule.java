/*
 * Glide module that makes image loads go through the OkHttp client held by NovelSecurityClient, by
 * replacing Glide's GlideUrl-to-InputStream loader factory.
 */
package com.teltavik.app.network;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public final class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        v5.s_2.i(context, "context");
        v5.s_2.i(glide, "glide");
        v5.s_2.i(registry, "registry");

        NovelSecurityClient instance = NovelSecurityClient.instance;
        // The value from lazyValue is cast to OkHttpClient; any other type would throw
        // ClassCastException when Glide registers its components.
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) NovelSecurityClient.lazyValue.a();
        registry.replace(com.bumptech.glide.load.model.GlideUrl.class, java.io.InputStream.class, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(client));
    }

}
