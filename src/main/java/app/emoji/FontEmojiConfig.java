// Library name: androidx.emoji2.text.FontRequestEmojiCompatConfig (invented name); a subclass of it. The config's own loader (mMetadataLoader) is package-private, so `metadataLoader` wraps that loader through the protected getter.
package app.emoji;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

public class FontEmojiConfig extends FontRequestEmojiCompatConfig {
    /** mMetadataLoader */
    public final FontMetadataLoader metadataLoader;

    public FontEmojiConfig(Context context, FontRequest request) {
        super(context, request);
        this.metadataLoader = new FontMetadataLoader(this, getMetadataRepoLoader());
    }
}
