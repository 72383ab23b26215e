// Library name: kotlin.ranges.RangesKt + androidx.core.view.WindowCompat under an invented name; alias of com.bumptech.glide.d_2.
package com.bumptech.glide;

import android.view.Window;

import androidx.core.view.WindowCompat;

import kotlin.ranges.RangesKt;

public class NumberBounds extends d_2 {
    protected NumberBounds() {
    }

    /** RangesKt.coerceAtLeast(long, long) */
    public static long atLeast(long value, long min) {
        return h(value, min);
    }

    /** RangesKt.coerceIn(value, 0f, 1f) */
    public static float unitClamp(float value) {
        return RangesKt.coerceIn(value, 0.0f, 1.0f);
    }

    /** WindowCompat.setDecorFitsSystemWindows */
    public static void setDecorFits(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
