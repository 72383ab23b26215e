// Library name: R8 API-30 outline of WindowInsetsController.setSystemBarsAppearance (invented name); hands on to the framework.
package viewsupport;

import android.view.WindowInsetsController;

public final class SurfaceFrameRate {
    /** APPEARANCE_LIGHT_STATUS_BARS | APPEARANCE_LIGHT_NAVIGATION_BARS */
    private static final int LIGHT_BARS = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;

    private SurfaceFrameRate() {
    }

    /** Dark theme: light bar icons (both light-bar flags cleared). */
    public static void applyDarkAppearance(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, LIGHT_BARS);
    }

    /** Light theme: dark bar icons (both light-bar flags set). */
    public static void applyLightAppearance(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(LIGHT_BARS, LIGHT_BARS);
    }
}
