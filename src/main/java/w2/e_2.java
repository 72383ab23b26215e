// Library name: com.bumptech.glide.load.Transformation<Bitmap> (BitmapTransformation) under its obfuscated name; a sub-interface.
package w2;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * Marks a Glide transformation that works on Bitmap resources, adding no methods of its own.
 */
public interface e_2 extends Transformation<Bitmap> {
}
