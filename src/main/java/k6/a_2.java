// Library name: kotlin.ranges.IntProgression under its obfuscated name; a subclass of it with the fields the code reads.
package k6;

public class a_2 extends kotlin.ranges.IntProgression {
    /** first */
    public final int a;
    /** last */
    public final int b;
    /** step */
    public final int c;

    public a_2(int first, int last, int step) {
        super(first, last, step);
        // These are copied after the superclass has worked out the values. It may lower last to
        // the final value the step reaches: (1, 10, 4) gives 1, 5, 9, so b is 9.
        this.a = getFirst();
        this.b = getLast();
        this.c = getStep();
    }
}
