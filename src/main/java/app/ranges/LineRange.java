// Library name: kotlin.ranges.IntRange under an invented name; alias of app.text.LineRange.
package app.ranges;

/**
 * Adds nothing to app.text.LineRange and always builds a step-1 range.
 */
public class LineRange extends app.text.LineRange {
    public LineRange(int first, int last) {
        super(first, last);
    }
}
