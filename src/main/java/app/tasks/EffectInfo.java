// Library name: androidx.fragment.app.DefaultSpecialEffectsController.SpecialEffectsInfo (invented name). The real class is package-private, so this holds its operation and signal and hands completeSpecialEffect on to the operation, as the real one does.
package app.tasks;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.SpecialEffectsController;

/**
 * Keeps an operation and one CancellationSignal together, both fixed at construction, so complete
 * can hand that exact signal to the operation's completeSpecialEffect.
 */
public class EffectInfo {
    public final SpecialEffectsController.Operation operation;
    public final CancellationSignal signal;

    public EffectInfo(SpecialEffectsController.Operation operation, CancellationSignal signal) {
        this.operation = operation;
        this.signal = signal;
    }

    /** completeSpecialEffect */
    public final void complete() {
        operation.completeSpecialEffect(signal);
    }
}
