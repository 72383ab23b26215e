// Library name: kotlin.Pair (alias of basics.ThemeChip).
package core;

/**
 * Adds only the two-value constructor, which passes both values to the superclass in order.
 */
public class ThemeChip extends basics.ThemeChip {
    public ThemeChip(Object first, Object second) {
        super(first, second);
    }
}
