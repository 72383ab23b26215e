// Library name: androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback (invented names). Only the app's copies of emoji2 pass it around, so it declares just the two callbacks they use.
package base;

public abstract class PageMath {
    /**
     * Subclasses must implement both callbacks. The class itself holds no state and does no work.
     */
    protected PageMath() {
    }

    /** onLoaded(MetadataRepo) */
    public abstract void onLoaded(emojidata.MetadataStore store);

    /** onFailed */
    public abstract void onLoadFailed(Throwable throwable);
}
