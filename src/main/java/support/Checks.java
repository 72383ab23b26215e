// Library name: kotlin.jvm.internal.Intrinsics (alias of runtime.NullChecks) with androidx.emoji2 DefaultEmojiCompatConfig.create merged in; hands on to them.
package support;

import android.content.Context;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

public class Checks extends runtime.NullChecks {
    protected Checks() {
    }

    /** DefaultEmojiCompatConfig.create: null when the device has no emoji font provider. */
    public static app.emoji.FontEmojiConfig createFontConfig(Context context) {
        // RunnableTask reads the loader through FontEmojiConfig; a config of another class is
        // reported as no font config.
        FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(context);
        return config instanceof app.emoji.FontEmojiConfig ? (app.emoji.FontEmojiConfig) config : null;
    }
}
