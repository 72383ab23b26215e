// Library name: androidx.work.Operation.State.FAILURE (invented name); an app.state.State wrapping it.
package app.work;

import androidx.work.Operation;

public class FailureState extends app.state.State {
    /** getThrowable() */
    public final Throwable cause;

    public FailureState(Throwable cause) {
        // The throwable goes both into the wrapped FAILURE state and into cause, so readers need
        // not unwrap the state.
        super(new Operation.State.FAILURE(cause));
        this.cause = cause;
    }
}
