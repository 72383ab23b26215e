// Library name: the identity key selector of kotlin.sequences.SequencesKt.distinct ({ it }, private in kotlin) under an invented name.
package sequences;

import kotlin.jvm.functions.Function1;

/**
 * Identity function: each element is its own key, so distinctBy with it keeps the first of each
 * set of equal elements.
 */
public class DistinctKey implements Function1<Object, Object> {
    /**
     * A shared instance, which is enough because the function holds no state.
     */
    public static final DistinctKey INSTANCE = new DistinctKey();

    protected DistinctKey() {
    }

    @Override
    public Object invoke(Object element) {
        return element;
    }
}
