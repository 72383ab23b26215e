// Library name: kotlin.jvm.internal.Ref.ObjectRef under an invented name (value = element). The real Ref is final, so this is the same one-field box.
package lang;

import java.io.Serializable;

public final class ObjectHolder implements Serializable {
    /**
     * A mutable box that a lambda can write through; it starts null.
     */
    public Object value;
}
