// Library name: kotlin.jvm.functions.Function3 (alias of g6.q_2, under the real member name invoke; R8 typed its third parameter Serializable).
package g6;

import java.io.Serializable;

public interface Function3<P1, P2, P3, R> extends q_2<P1, P2, P3, R> {
    /**
     * With P3 erased, this Serializable overload and invoke(P1, P2, P3) are distinct methods;
     * implementers supply this one, and both the P3 form and a lead to it.
     */
    R invoke(P1 p1, P2 p2, Serializable p3);

    @Override
    default R invoke(P1 p1, P2 p2, P3 p3) {
        return invoke(p1, p2, (Serializable) p3);
    }

    @Override
    default R a(P1 p1, P2 p2, Serializable p3) {
        return invoke(p1, p2, p3);
    }
}
