// Library name: androidx.emoji2.text.EmojiCompatInitializer.BackgroundDefaultLoader (private; invented name). RunnableTask's copy of its load() only reads the application context it keeps.
package emojidata;

import android.content.Context;

public class DefaultLoader {
    /** mContext */
    public final Context context;

    public DefaultLoader(Context context) {
        // Only the application context is kept, so an Activity passed in is not held for the
        // loader's lifetime; a null context throws here.
        this.context = context.getApplicationContext();
    }
}
