// Library name: androidx.work.Operation.State (invented name). Its constructor is package-private, so this wraps one; IN_PROGRESS is the one the app starts with.
package app.state;

import androidx.work.Operation;

public class State {
    /**
     * Shared constant wrapping the library's IN_PROGRESS. The constructor is protected, so further
     * states come only from subclasses or this package.
     */
    public static final State IN_PROGRESS = new State(Operation.IN_PROGRESS);

    /** the real state */
    public final Operation.State state;

    protected State(Operation.State state) {
        this.state = state;
    }

    /**
     * Prints as the wrapped library state prints.
     */
    @Override
    public String toString() {
        return state.toString();
    }
}
