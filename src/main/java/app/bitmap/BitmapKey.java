// Library name: com.bumptech.glide.load.engine.bitmap_recycle.AttributeStrategy.Key (invented name). The real one is package-private, so this is the type with the fields ResourceReader writes.
package app.bitmap;

import android.graphics.Bitmap;

/**
 * A plain mutable key with no logic. Its three fields are written by whoever takes it from a
 * KeyPool.
 */
public class BitmapKey implements Poolable {
    public int width;
    public int height;
    public Bitmap.Config config;
}
