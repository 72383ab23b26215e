// Library name: androidx.core.view.WindowInsetsCompat under its obfuscated name; a subclass of it.
package m0;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public class i2_2 extends WindowInsetsCompat {
    /** mImpl (private); getInsets is read through it, so it is this object. */
    public final i2_2 a;

    public i2_2(WindowInsetsCompat insets) {
        super(insets);
        // a points back at this same object, so reads through a and direct calls see identical
        // insets.
        this.a = this;
    }

    /** getInsets(typeMask), with the Insets fields under their obfuscated names */
    public final Sides f(int typeMask) {
        // A new Sides is made on each call and copies the four values, so it does not follow later
        // inset changes.
        return new Sides(getInsets(typeMask));
    }

    /** androidx.core.graphics.Insets (final) as the app reads it: a, b, c, d = left, top, right, bottom. */
    public static final class Sides {
        public final int a;
        public final int b;
        public final int c;
        public final int d;

        /**
         * For example, insets of 0 left, 63 top, 0 right and 42 bottom give b = 63 and d = 42.
         */
        public Sides(Insets insets) {
            this.a = insets.left;
            this.b = insets.top;
            this.c = insets.right;
            this.d = insets.bottom;
        }
    }
}
