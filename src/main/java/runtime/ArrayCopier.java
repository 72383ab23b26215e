// Library name: kotlin.collections.ArraysKt under an invented name; alias of v5.i_2.
package runtime;

import kotlin.collections.ArraysKt;

public class ArrayCopier extends v5.i_2 {
    protected ArrayCopier() {
    }

    /**
     * copyInto(destination, destinationOffset). mask is the default-argument mask of kotlin's
     * copyInto$default (2 destinationOffset; startIndex and endIndex always take their defaults).
     */
    public static int[] copyInto(int[] source, int[] destination, int destinationOffset, int mask) {
        return ArraysKt.copyInto(source, destination, (mask & 2) != 0 ? 0 : destinationOffset, 0, source.length);
    }
}
