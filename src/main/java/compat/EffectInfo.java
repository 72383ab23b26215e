// Library name: androidx.fragment.app.DefaultSpecialEffectsController.SpecialEffectsInfo (alias of app.tasks.EffectInfo).
package compat;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.SpecialEffectsController;

/**
 * Adds only the constructor, which passes the operation and its cancellation signal to the
 * superclass unchanged.
 */
public class EffectInfo extends app.tasks.EffectInfo {
    public EffectInfo(SpecialEffectsController.Operation operation, CancellationSignal signal) {
        super(operation, signal);
    }
}
