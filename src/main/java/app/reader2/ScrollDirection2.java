/*
 * Any new constant belongs at the end, because inserting one earlier would shift the ordinals
 * ReaderTask switches on.
 */
package app.reader2;

/**
 * The reader's scroll direction, set by SecureReaderSurfaceView from the last scroll delta. ReaderTask
 * prepares more tiles above for UP (ordinal 0), more below for DOWN (1), and the same on both sides
 * for IDLE (2).
 */
public enum ScrollDirection2 {
    UP,
    DOWN,
    IDLE
}
