/*
 * Holds the loading view reference, fixed at construction. Subclasses add the rest.
 */
package bindings;

import android.view.View;

/** The feed binding as ToolbarClickListener names it; databinding.HomeBinding is the full one. */
public class ListBinding {
    public final View loadingView;

    protected ListBinding(View loadingView) {
        this.loadingView = loadingView;
    }
}
