// Library name: androidx.appcompat.app.AlertController.AlertParams (invented name). The real class is package-private, so this holds the one field the app sets; DialogBuilder.create() applies it.
package compat;

/**
 * A plain mutable holder read once, when DialogBuilder.create() runs; a change made afterwards
 * does not reach a dialog already built.
 */
public final class DialogParams {
    /** mCancelable; true by default as in AlertParams. */
    public boolean cancelable = true;
}
