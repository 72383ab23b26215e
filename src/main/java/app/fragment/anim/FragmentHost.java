// Library name: androidx.fragment.app.FragmentManager (invented name). Only BackPressCallback's copy of FragmentManager's own back callback uses it; the manager's dispatcher and callback are private there, so this holds a real FragmentManager with the dispatcher it was attached to and hands the calls on to them.
package app.fragment.anim;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentManager;

/**
 * Holds a fragment manager and the back dispatcher it was attached to. It offers
 * pending-transaction execution, an immediate back-stack pop and a back callback whose enabled
 * flag is taken once.
 */
public class FragmentHost {
    public final FragmentManager manager;
    /** mOnBackPressedDispatcher */
    public final OnBackPressedDispatcher dispatcher;
    /** mOnBackPressedCallback, read for its enabled flag */
    public final Callback backCallback;

    public FragmentHost(FragmentManager manager, OnBackPressedDispatcher dispatcher) {
        this.manager = manager;
        this.dispatcher = dispatcher;
        // backCallback is computed once here, so its enabled flag reflects the back stack at
        // construction and is not live.
        this.backCallback = new Callback(manager);
    }

    /** execPendingActions(true) */
    public final void executePending(boolean allowStateLoss) {
        // Runs pending transactions synchronously, which must happen on the main thread;
        // allowStateLoss is not read.
        manager.executePendingTransactions();
    }

    /** popBackStackImmediate */
    public final void popBackStack() {
        // Runs pending transactions first, then pops; the boolean telling whether anything was
        // popped is discarded.
        manager.popBackStackImmediate();
    }

    /** The fragment manager's back callback: enabled while there is a back stack to pop. */
    public static final class Callback {
        public final boolean enabled;

        Callback(FragmentManager manager) {
            // Two back-stack entries give true; zero give false.
            this.enabled = manager.getBackStackEntryCount() > 0;
        }
    }
}
