// Library name: kotlin.Triple. kotlin.Triple is final with private fields and the code reads fields, so this is a holder whose equality and text come from the real Triple.
package common;

import java.io.Serializable;

import kotlin.Triple;

/**
 * Immutable holder of three values whose equality, hash and text come from a kotlin.Triple built
 * from the same fields.
 */
public class ColorTriple implements Serializable {
    public final Object first;
    public final Object second;
    public final Object third;

    public ColorTriple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * A new Triple is built on every call; nothing is cached.
     */
    private Triple<Object, Object, Object> triple() {
        return new Triple<>(first, second, third);
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another ColorTriple whose fields are pairwise equal, nulls included; a
        // kotlin.Triple itself is never equal to it.
        return other instanceof ColorTriple && triple().equals(((ColorTriple) other).triple());
    }

    @Override
    public int hashCode() {
        return triple().hashCode();
    }

    @Override
    public String toString() {
        // Text is in Triple form: the three values in parentheses, separated by commas.
        return triple().toString();
    }
}
