// Library name: com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool (invented name); a sub-interface.
package app.bitmap;

public interface ArrayPool extends com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool {
}
