// Library name: kotlin.jvm.functions.Function3 (alias of g6.q_2; onResult = invoke).
package g6;

import java.io.Serializable;

public interface ChatResultCallback<P1, P2, P3, R> extends q_2<P1, P2, P3, R> {
    @Override
    R invoke(P1 p1, P2 p2, P3 p3);

    @Override
    @SuppressWarnings("unchecked")
    default R a(P1 p1, P2 p2, Serializable p3) {
        return invoke(p1, p2, (P3) p3);
    }

    /** invoke */
    default R onResult(P1 p1, P2 p2, P3 p3) {
        return invoke(p1, p2, p3);
    }
}
