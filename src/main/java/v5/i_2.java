// Library name: kotlin.collections.ArraysKt under its obfuscated name; hands on to it.
package v5;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public class i_2 {
    protected i_2() {
    }

    /** fill(0): wipes the array */
    public static void U(byte[] array) {
        ArraysKt.fill(array, (byte) 0, 0, array.length);
    }

    /** joinToString(separator = "", transform) */
    public static String Y(byte[] array, Function1 transform) {
        return ArraysKt.joinToString(array, "", "", "", -1, "...", transform);
    }

    /** joinToString(separator); mask bit 1 set means the default separator ", " (as in joinToString$default). */
    public static String Z(Object[] array, CharSequence separator, int mask) {
        return ArraysKt.joinToString(array, (mask & 1) != 0 ? ", " : separator, "", "", -1, "...", null);
    }

    /** asList */
    public static List b0(byte[] array) {
        return ArraysKt.asList(array);
    }
}
