// Library name: kotlin RangesKt, R8-merged statics under an obfuscated name (with one app check); hands on to it.
package com.bumptech.glide;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public class d_2 {
    protected d_2() {
    }

    /** RangesKt.coerceIn(long, long, long) */
    public static long k(long value, long min, long max) {
        // Clamps value into [min, max]: k(15, 0, 10) gives 10 and k(-3, 0, 10) gives 0; min above
        // max throws IllegalArgumentException.
        return RangesKt.coerceIn(value, min, max);
    }

    /** RangesKt.until(int, int) */
    public static ranges.LineRange O(int from, int to) {
        IntRange range = RangesKt.until(from, to);
        // until excludes the end, so O(0, 5) gives first 0, last 4; O(5, 5) is empty, with first 5
        // and last 4.
        return new ranges.LineRange(range.getFirst(), range.getLast(), 1);
    }

    /** RangesKt.step(IntProgression, int) */
    public static k6.a_2 K(IntProgression progression, int step) {
        IntProgression stepped = RangesKt.step(progression, step);
        // A step that is not positive throws; otherwise direction is kept and the last element is
        // trimmed onto the step: 0..10 step 3 ends at 9.
        return new k6.a_2(stepped.getFirst(), stepped.getLast(), stepped.getStep());
    }

    /**
     * App logic merged here by R8: a font-map entry (key or value) must be exactly one character
     * (one code point). Reconstructed from NovelSecurityClient.decryptContent.
     */
    public static boolean B(String text) {
        // Counting code points, not chars, lets a surrogate pair such as an emoji (length 2) pass,
        // while "ab", "" and null fail.
        return text != null && text.length() > 0 && text.codePointCount(0, text.length()) == 1;
    }
}
