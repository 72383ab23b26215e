// Library name: kotlin.jvm.functions.Function3 under its obfuscated name (a = invoke; R8 typed its third parameter Serializable); extends it.
package g6;

import java.io.Serializable;

import kotlin.jvm.functions.Function3;

public interface q_2<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
    /** invoke */
    R a(P1 p1, P2 p2, Serializable p3);

    @Override
    default R invoke(P1 p1, P2 p2, P3 p3) {
        // The third argument is cast to Serializable, so a value that is not Serializable throws
        // ClassCastException before a is reached.
        return a(p1, p2, (Serializable) p3);
    }
}
