// Library name: androidx.fragment.app.SpecialEffectsController.Operation (alias of app.fragment.anim.j1_2).
package fragments;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.SpecialEffectsController;

/**
 * Adds nothing to app.fragment.anim.j1_2; the constructor hands the final state, lifecycle impact,
 * fragment and cancellation signal up unchanged, so one object serves under both names.
 */
public class FragmentOperation extends app.fragment.anim.j1_2 {
    public FragmentOperation(SpecialEffectsController.Operation.State finalState,
                             SpecialEffectsController.Operation.LifecycleImpact lifecycleImpact,
                             Fragment fragment, CancellationSignal cancellationSignal) {
        super(finalState, lifecycleImpact, fragment, cancellationSignal);
    }
}
