// Library name: com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool (invented name); a sub-interface.
package app.bitmap;

public interface BitmapPool extends com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool {
}
