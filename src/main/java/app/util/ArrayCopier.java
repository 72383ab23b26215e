// Library name: kotlin.collections.ArraysKt under an invented name; alias of v5.i_2.
package app.util;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public class ArrayCopier extends v5.i_2 {
    protected ArrayCopier() {
    }

    public static void clear(byte[] array) {
        U(array);
    }

    public static void wipeBytes(byte[] array) {
        U(array);
    }

    /** fill('\u0000') */
    public static void wipeChars(char[] array) {
        ArraysKt.fill(array, (char) 0, 0, array.length);
    }

    public static String joinToString(byte[] array, Function1 transform) {
        return Y(array, transform);
    }
}
