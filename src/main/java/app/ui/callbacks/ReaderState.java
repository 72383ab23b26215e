/*
 * A plain enum with no fields. Ordinals follow the declaration order, from LOADING at 0 to
 * RESTRICTED at 4.
 */
package app.ui.callbacks;

/**
 * What the reader shows: the spinner, the text, an error, the purchase card, or the security
 * restriction.
 */
public enum ReaderState {
    LOADING,
    CONTENT,
    ERROR,
    PURCHASE,
    RESTRICTED
}
