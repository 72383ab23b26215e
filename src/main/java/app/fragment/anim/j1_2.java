// Library name: androidx.fragment.app.SpecialEffectsController.Operation under its obfuscated name; a subclass of it.
package app.fragment.anim;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.SpecialEffectsController;

/**
 * Makes the operation's constructor public and gives its cancel a short name.
 */
public class j1_2 extends SpecialEffectsController.Operation {
    public j1_2(SpecialEffectsController.Operation.State finalState,
                SpecialEffectsController.Operation.LifecycleImpact lifecycleImpact,
                Fragment fragment, CancellationSignal cancellationSignal) {
        // All four arguments go unchanged to SpecialEffectsController.Operation.
        super(finalState, lifecycleImpact, fragment, cancellationSignal);
    }

    /** cancel (the operation's CancellationSignal listener) */
    public final void a() {
        // a gives outside callers one short name for cancelling the operation.
        cancel();
    }
}
