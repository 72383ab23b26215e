// Library name: com.bumptech.glide.request.target.Target under its obfuscated name; wraps the real target handed to a listener.
package e3;

import com.bumptech.glide.request.target.Target;

/**
 * Keeps the given target unchanged and returns it from unwrap, so listener code can reach the
 * library object directly.
 */
public class e_2 {
    private final Target<?> target;

    public e_2(Target<?> target) {
        this.target = target;
    }

    public Target<?> unwrap() {
        return target;
    }
}
