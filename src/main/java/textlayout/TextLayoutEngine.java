// Library name: kotlin.math.MathKt (roundToInt) under an invented name; hands on to it.
package textlayout;

import kotlin.math.MathKt;

public class TextLayoutEngine {
    protected TextLayoutEngine() {
    }

    /** roundToInt */
    public static int roundUp(float value) {
        return MathKt.roundToInt(value);
    }
}
