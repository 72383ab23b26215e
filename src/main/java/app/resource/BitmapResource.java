// Library name: com.bumptech.glide.load.resource.bitmap.BitmapResource (invented name); BitmapResource is final, so this hands each call on to one.
package app.resource;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Every Resource and Initializable call is forwarded unchanged to one library BitmapResource, so
 * size, recycle and initialize behave exactly as the library's do.
 */
public final class BitmapResource implements Resource<Bitmap>, Initializable {
    private final com.bumptech.glide.load.resource.bitmap.BitmapResource resource;

    public BitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
        // A new library resource is made for each wrapper from the given bitmap and pool, so
        // recycle returns this bitmap to that pool.
        this.resource = new com.bumptech.glide.load.resource.bitmap.BitmapResource(bitmap, bitmapPool);
    }

    @Override
    public Class<Bitmap> getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    public Bitmap get() {
        return resource.get();
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public void recycle() {
        resource.recycle();
    }

    @Override
    public void initialize() {
        resource.initialize();
    }
}
