// Library name: androidx.fragment.app.DefaultSpecialEffectsController.TransitionInfo (invented name); a SpecialEffectsInfo (app.tasks.EffectInfo).
package fragments;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.SpecialEffectsController;

public class TransitionInfo extends app.tasks.EffectInfo {
    /**
     * Operation and signal are passed up unchanged and nothing else is held here, so this behaves
     * exactly as its EffectInfo base.
     */
    public TransitionInfo(SpecialEffectsController.Operation operation, CancellationSignal signal) {
        super(operation, signal);
    }
}
