// Library name: kotlin.jvm.internal.Ref.IntRef under an invented name (value = element). The real Ref is final, so this is the same one-field box.
package lang;

import java.io.Serializable;

public final class IntHolder implements Serializable {
    /**
     * A mutable box that a lambda can update; it starts at 0.
     */
    public int value;
}
