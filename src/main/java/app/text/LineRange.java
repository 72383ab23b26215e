// Library name: kotlin.ranges.IntRange under an invented name; IntRange is final, so this is an IntProgression with step 1 that hands out the real IntRange.
package app.text;

import kotlin.ranges.IntRange;

/**
 * The public constructor gives an inclusive step-1 range. toIntRange builds a new kotlin IntRange
 * from getFirst and getLast on each call.
 */
public class LineRange extends ranges.IntProgressionBase {
    public LineRange(int first, int last) {
        super(first, last, 1);
    }

    /**
     * Protected, so only subclasses and this package can choose another step.
     */
    protected LineRange(int first, int last, int step) {
        super(first, last, step);
    }

    /** IntRange.start */
    public final int getStart() {
        return getFirst();
    }

    /** The inclusive end, IntRange.endInclusive. */
    public final int getEnd() {
        return getLast();
    }

    /** The real kotlin IntRange, for library calls. */
    public final IntRange toIntRange() {
        return new IntRange(getFirst(), getLast());
    }
}
