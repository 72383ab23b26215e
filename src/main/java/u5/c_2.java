// Library name: kotlin.Pair under its obfuscated name (a = first, b = second). kotlin.Pair is final with private fields and the code reads fields, so this is a holder whose equality and text come from the real Pair.
package u5;

import java.io.Serializable;

import kotlin.Pair;

/** Not final: the other Pair names extend it. */
public class c_2 implements Serializable {
    /** first */
    public final Object a;
    /** second */
    public final Object b;

    public c_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    private Pair<Object, Object> pair() {
        return new Pair<>(a, b);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c_2 && pair().equals(((c_2) other).pair());
    }

    @Override
    public int hashCode() {
        return pair().hashCode();
    }

    @Override
    public String toString() {
        return pair().toString();
    }
}
