// Library name: kotlin.jvm.internal.Ref.ObjectRef. The real Ref is final, so this is the same one-field box.
package h6;

import java.io.Serializable;

public final class ObjectRef implements Serializable {
    public Object element;
}
