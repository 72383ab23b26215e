/*
 * Declaration order gives SCREENSHOT ordinal 0 and SCREEN_RECORDING ordinal 1.
 */
package app.reader2;

/**
 * What the screen-capture guard saw (also read as CaptureKind by the callbacks).
 */
public enum CaptureEvent {
    SCREENSHOT,
    SCREEN_RECORDING
}
