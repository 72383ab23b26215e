// Library name: com.bumptech.glide.load.engine.DiskCacheStrategy under its obfuscated name; a subclass.
package p2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public abstract class o_2 extends DiskCacheStrategy {
    protected o_2() {
    }
}
