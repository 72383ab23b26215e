/*
 * Value key pairing a type with its serialization type. Hashing uses Objects.hash over the pair.
 * equals calls equals on the other key's fields, so those fields must be non-null.
 */
package q4;

import java.util.Objects;

public final class u_2 {
    public final Class a;
    public final Class b;

    public u_2(Class<?> type, Class<?> serializationType) {
        this.a = type;
        this.b = serializationType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof u_2)) {
            return false;
        }
        u_2 other = (u_2) obj;
        return other.a.equals(this.a) && other.b.equals(this.b);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{this.a, this.b});
    }

    @Override
    public final String toString() {
        // Shows simple class names only, so types with the same simple name in different packages
        // print alike.
        return this.a.getSimpleName() + " with serialization type: " + this.b.getSimpleName();
    }
}
