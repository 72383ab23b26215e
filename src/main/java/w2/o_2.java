// Library name: com.bumptech.glide.load.resource.bitmap.Downsampler under its obfuscated name; f = DOWNSAMPLE_STRATEGY (DownsampleStrategy.OPTION).
package w2;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Holds one static n2.i_2 built around Glide's downsample-strategy option; the private constructor
 * keeps the class from being created.
 */
public final class o_2 {
    public static final n2.i_2 f = new n2.i_2(DownsampleStrategy.OPTION);

    private o_2() {
    }
}
