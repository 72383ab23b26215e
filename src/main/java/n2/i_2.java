// Library name: com.bumptech.glide.load.Option under its obfuscated name; wraps a real (final) Option.
package n2;

import com.bumptech.glide.load.Option;

public final class i_2 {
    private final Option<?> option;

    /**
     * Only stores the option; unwrap returns that same object, so the wrapper adds no behaviour.
     */
    public i_2(Option<?> option) {
        this.option = option;
    }

    public Option<?> unwrap() {
        return option;
    }
}
