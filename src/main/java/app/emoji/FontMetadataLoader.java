// Library name: androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader (private; invented name). RunnableTask's copy of the library's loader code sets its executor under its lock and calls load(callback); the real loader's fields are private, so this keeps them and hands load on to the real loader with the executor it was given.
package app.emoji;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;

import java.util.concurrent.Executor;

import base.PageMath;
import emojidata.MetadataStore;

/**
 * Holds an executor under a lock. When asked to load, it hands the executor to the config and
 * starts the loader, adapting its callbacks to a PageMath.
 */
public class FontMetadataLoader {
    /** mLock */
    public final Object lock = new Object();
    /** mExecutor */
    public Executor executor;
    private final FontRequestEmojiCompatConfig config;
    private final EmojiCompat.MetadataRepoLoader loader;

    public FontMetadataLoader(FontRequestEmojiCompatConfig config, EmojiCompat.MetadataRepoLoader loader) {
        this.config = config;
        this.loader = loader;
    }

    public void load(final PageMath callback) {
        // The executor is read under the same lock its writers use, so the latest one is seen.
        synchronized (lock) {
            if (executor != null) {
                // The config gets the executor before loading starts.
                config.setLoadingExecutor(executor);
            }
        }
        // load is called outside the lock, so a slow or synchronous loader never holds it.
        loader.load(new EmojiCompat.MetadataRepoLoaderCallback() {
            @Override
            public void onLoaded(MetadataRepo metadataRepo) {
                // The library repository is wrapped in a MetadataStore before it reaches the
                // callback.
                callback.onLoaded(new MetadataStore(metadataRepo));
            }

            @Override
            public void onFailed(Throwable throwable) {
                // The failure reaches the callback unchanged.
                callback.onLoadFailed(throwable);
            }
        });
    }
}
