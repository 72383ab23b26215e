// Library name: com.bumptech.glide.load.Options (invented name); Options is final, so this wraps one.
package app.encode;

import com.bumptech.glide.load.Options;

/**
 * Holds one Options instance without copying it. unwrap returns that same instance, so changes
 * made through it show to every holder.
 */
public final class EncodeOptions {
    private final Options options;

    public EncodeOptions(Options options) {
        this.options = options;
    }

    public Options unwrap() {
        return options;
    }
}
