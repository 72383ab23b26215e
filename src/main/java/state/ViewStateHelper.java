// Library name: androidx.fragment.app.SpecialEffectsController.Operation.State (invented name), unboxed by R8 to an int (ordinal + 1); hands on to State.applyState.
package state;

import android.view.View;

import androidx.fragment.app.SpecialEffectsController;

public final class ViewStateHelper {
    private ViewStateHelper() {
    }

    public static void applyState(int state, View view) {
        SpecialEffectsController.Operation.State.values()[state - 1].applyState(view);
    }
}
