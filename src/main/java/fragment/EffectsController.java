// Library name: androidx.fragment.app.SpecialEffectsController (invented name); a subclass of it.
package fragment;

import android.view.ViewGroup;

import androidx.fragment.app.SpecialEffectsController;

public abstract class EffectsController extends SpecialEffectsController {
    /** getContainer(), read as a field (final in the real class too) */
    public final ViewGroup container;

    /**
     * The same container object goes to the superclass and to the field, so reading container and
     * calling getContainer() give one view group.
     */
    protected EffectsController(ViewGroup container) {
        super(container);
        this.container = container;
    }
}
