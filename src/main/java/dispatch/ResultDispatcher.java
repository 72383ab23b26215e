// Library name: androidx.work.impl.constraints.trackers.ConstraintTracker (invented name), as ActionRunnable's copy of its listener dispatch reads it: `result` is currentState, private in the real class, so this holds what it is given.
package dispatch;

/**
 * Holds one state value; because result is volatile, a write from one thread is seen by later
 * reads on any other thread without locking.
 */
public class ResultDispatcher {
    /** currentState */
    public volatile Object result;

    public ResultDispatcher(Object result) {
        this.result = result;
    }
}
