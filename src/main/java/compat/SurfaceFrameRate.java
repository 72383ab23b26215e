// Library name: R8 API-30 outline of Surface.setFrameRate (invented name); hands on to the framework.
package compat;

import android.view.Surface;

public final class SurfaceFrameRate {
    private SurfaceFrameRate() {
    }

    /** Surface.setFrameRate(rate, FRAME_RATE_COMPATIBILITY_DEFAULT) */
    public static void h(Surface surface, float frameRate) {
        surface.setFrameRate(frameRate, Surface.FRAME_RATE_COMPATIBILITY_DEFAULT);
    }
}
