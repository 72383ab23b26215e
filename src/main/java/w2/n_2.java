// Library name: com.bumptech.glide.load.resource.bitmap.DownsampleStrategy under its obfuscated name; a subclass.
package w2;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Lets subclasses act as Glide downsample strategies; the protected constructor allows creation
 * only through a subclass or this package.
 */
public abstract class n_2 extends DownsampleStrategy {
    protected n_2() {
    }
}
