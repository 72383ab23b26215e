// Library name: kotlin.jvm.internal.Intrinsics (alias of runtime.NullChecks) with androidx.emoji2 DefaultEmojiCompatConfig.create merged in; hands on to them.
package support;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.emoji2.text.DefaultEmojiCompatConfig;

import java.lang.reflect.Method;

public class Checks extends runtime.NullChecks {
    protected Checks() {
    }

    /** DefaultEmojiCompatConfig.create as the app's config: null when the device has no emoji font provider. */
    public static app.emoji.FontEmojiConfig createFontConfig(Context context) throws ReflectiveOperationException {
        // The library builds only its own config class, so the font request it would use is asked of
        // its factory (package-private there) and RunnableTask's FontEmojiConfig is built on it.
        Method query = DefaultEmojiCompatConfig.DefaultEmojiCompatConfigFactory.class.getDeclaredMethod("queryForDefaultFontRequest", Context.class);
        query.setAccessible(true);
        FontRequest request = (FontRequest) query.invoke(new DefaultEmojiCompatConfig.DefaultEmojiCompatConfigFactory(null), context);
        return request == null ? null : new app.emoji.FontEmojiConfig(context, request);
    }
}
