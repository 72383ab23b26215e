/*
 * Copies the four maps of an i.h_2 builder into fresh HashMaps, so later changes to the builder's
 * maps do not reach this object; each source map must be non-null.
 */
package q4;

import java.util.HashMap;
import java.util.Map;

public final class v_2 {
    public final HashMap a;
    public final HashMap b;
    public final HashMap c;
    public final HashMap d;

    public v_2(i.h_2 builder) {
        this.a = new HashMap((Map) builder.a);
        this.b = new HashMap((Map) builder.b);
        this.c = new HashMap((Map) builder.c);
        this.d = new HashMap((Map) builder.d);
    }
}
