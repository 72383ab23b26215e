// Library name: androidx.work.Operation.State.SUCCESS (invented name); an app.state.State wrapping it.
package app.work;

import androidx.work.Operation;

public class AnimationStyle extends app.state.State {
    public AnimationStyle() {
        // Every instance wraps the same Operation.SUCCESS value and carries no state of its own.
        super(Operation.SUCCESS);
    }
}
