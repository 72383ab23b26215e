/*
 * Adding a constant anywhere but the end shifts the ordinals that the switch relies on.
 */
package app.reader2;

/**
 * Which side ReaderScrollTask fetches next: UPPER is the segment before the loaded text, LOWER the
 * one after, NONE nothing. The order is what the ordinal switch there expects.
 */
public enum ScrollDirection {
    UPPER,
    LOWER,
    NONE
}
