// Library name: androidx.work.impl.StartStopToken (invented name). The real class is final, so this holds one.
package workers;

import androidx.work.impl.StartStopToken;

/**
 * Holds one StartStopToken in a final field, so it can be passed around and later handed to
 * TokenStore.
 */
public final class Token {
    public final StartStopToken token;

    public Token(StartStopToken token) {
        this.token = token;
    }
}
