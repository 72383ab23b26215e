/*
 * Every Glide callback goes unchanged to one AppGlideModule made with this object, so registered
 * components, builder options and the manifest-parsing answer all come from that module.
 */
package com.bumptech.glide;

import android.content.Context;

import com.teltavik.app.network.AppGlideModule;

/**
 * The class Glide looks up to find the app's AppGlideModule (Glide's annotation processor would
 * write it; the build compiles without annotation processors): it hands Glide's set-up on to the
 * app's module, so images load through the app's HTTP client.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once per instance; all three overrides use this same module.
     */
    private final AppGlideModule appGlideModule = new AppGlideModule();

    /**
     * Glide creates this class reflectively through a Context constructor, so the signature must
     * stay even though the body keeps nothing.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }
}
