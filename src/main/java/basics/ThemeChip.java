// Library name: kotlin.Pair (alias of u5.c_2 with the real field names first and second).
package basics;

/** Not final: the other first/second Pair names extend it. */
public class ThemeChip extends u5.c_2 {
    public final Object first;
    public final Object second;

    public ThemeChip(Object first, Object second) {
        // The values go both to the superclass and into this class's own first and second fields,
        // which hold the same references.
        super(first, second);
        this.first = first;
        this.second = second;
    }
}
