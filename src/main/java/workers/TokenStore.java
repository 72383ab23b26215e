// Library name: androidx.work.impl.Processor as the work launcher stops work through it (invented name); holds one and hands stopWork on to it.
package workers;

import androidx.work.impl.Processor;

/**
 * Stops work through one Processor that is fixed at construction. setState only unwraps the Token
 * and forwards the call, adding no state or checks of its own.
 */
public final class TokenStore {
    public final Processor processor;

    public TokenStore(Processor processor) {
        this.processor = processor;
    }

    /** stopWork(token, stopReason) */
    public boolean setState(Token token, int stopReason) {
        // Token must be non-null; the result is whatever Processor.stopWork returns for the
        // wrapped StartStopToken.
        return processor.stopWork(token.token, stopReason);
    }
}
