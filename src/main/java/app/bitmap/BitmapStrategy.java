// Library name: com.bumptech.glide.load.engine.bitmap_recycle.LruPoolStrategy (invented names). The real one is package-private, so this declares the members ResourceReader implements.
package app.bitmap;

import android.graphics.Bitmap;

/**
 * A bitmap pool store: bitmaps go in through releaseBitmap and come out by width, height and
 * config, or as any bitmap at all. The two createKey methods give text for a bitmap or for a
 * requested size.
 */
public interface BitmapStrategy {
    /** put */
    void releaseBitmap(Bitmap bitmap);

    /** get */
    Bitmap acquireBitmap(int width, int height, Bitmap.Config config);

    /** removeLast */
    Bitmap acquireAny();

    /** logBitmap(bitmap) */
    String createKeyFor(Bitmap bitmap);

    /** logBitmap(width, height, config) */
    String createKey(int width, int height, Bitmap.Config config);

    /** getSize */
    int getSizeOf(Bitmap bitmap);
}
