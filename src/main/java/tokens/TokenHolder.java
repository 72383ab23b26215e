// Library name: androidx.work.impl.WorkLauncherImpl (invented name): the holder of the processor its stop lambda uses.
package tokens;

import workers.TokenStore;

public class TokenHolder {
    /** processor */
    public final TokenStore store;

    public TokenHolder(TokenStore store) {
        this.store = store;
    }
}
