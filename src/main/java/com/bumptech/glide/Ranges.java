// Library name: kotlin.ranges.RangesKt under an invented name; alias of com.bumptech.glide.d_2.
package com.bumptech.glide;

public class Ranges extends d_2 {
    protected Ranges() {
    }

    public static long coerceIn(long value, long min, long max) {
        return k(value, min, max);
    }
}
