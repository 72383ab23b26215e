// Library name: kotlin.ranges.IntRange under an invented name; alias of app.text.LineRange.
package ranges;

/**
 * An integer range type with a shared EMPTY instance, which runs from 1 to 0 with step 1 and so
 * holds no values.
 */
public class LineRange extends app.text.LineRange {
    /** IntRange.EMPTY */
    public static final LineRange EMPTY = new LineRange(1, 0, 1);

    public LineRange(int first, int last, int step) {
        super(first, last, step);
    }
}
