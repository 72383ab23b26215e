// Library name: com.bumptech.glide.util.Util (invented name); hands on to it.
package app.support;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

public class BitmapUtil {
    protected BitmapUtil() {
    }

    /** Util.getBitmapByteSize */
    public static int getByteSize(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }
}
