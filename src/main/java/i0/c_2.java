// Library name: androidx.core.util.Consumer under its obfuscated name; sub-interface.
package i0;

import androidx.core.util.Consumer;

public interface c_2 extends Consumer<Object> {
    /** accept */
    void a(Object item);

    /**
     * Forwards accept to a, so an implementer writes only a and still works as a Consumer.
     */
    @Override
    default void accept(Object item) {
        a(item);
    }
}
