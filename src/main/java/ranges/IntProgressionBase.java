// Library name: kotlin.ranges.IntProgression under an invented name; alias of k6.a_2 with the field names the code reads.
package ranges;

/**
 * An integer progression whose last and step can also be read as public fields.
 */
public class IntProgressionBase extends k6.a_2 {
    public final int last;
    public final int step;

    public IntProgressionBase(int first, int last, int step) {
        super(first, last, step);
        // Read back through the getters once the superclass is built, so the fields always match
        // what getLast and getStep report, not the raw arguments.
        this.last = getLast();
        this.step = getStep();
    }
}
