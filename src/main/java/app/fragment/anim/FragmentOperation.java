// Library name: androidx.fragment.app.SpecialEffectsController.Operation (alias of app.fragment.anim.j1_2). Only RunnableTask's copy of the library's completion listener reads it.
package app.fragment.anim;

import android.view.View;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.SpecialEffectsController;

/**
 * An operation that also keeps its initial final state as an int and a snapshot of the fragment's
 * view, both taken when it is built.
 */
public class FragmentOperation extends j1_2 {
    /**
     * finalState as R8's unboxed enum (ordinal + 1). Taken at construction: the real field is
     * private and changes later through mergeWith, so this is the initial state only.
     */
    public int finalState;
    /** the fragment, read for its view (mView is package-private) */
    public final FragmentView fragment;

    public FragmentOperation(SpecialEffectsController.Operation.State finalState,
                             SpecialEffectsController.Operation.LifecycleImpact lifecycleImpact,
                             Fragment fragment, CancellationSignal cancellationSignal) {
        super(finalState, lifecycleImpact, fragment, cancellationSignal);
        // Adding 1 keeps 0 free: the first state constant, ordinal 0, is stored as 1, so 0 never
        // names a state.
        this.finalState = finalState.ordinal() + 1;
        // The view is read now and stays fixed, even if the fragment's view changes later.
        this.fragment = new FragmentView(fragment);
    }

    /** The fragment's view as read through Fragment.mView. */
    public static final class FragmentView {
        public final Fragment owner;
        /** getView() when the operation was made */
        public final View view;

        FragmentView(Fragment owner) {
            this.owner = owner;
            // getView is null before onCreateView returns a view and after the view is destroyed,
            // so view may be null here and is never updated.
            this.view = owner.getView();
        }
    }
}
