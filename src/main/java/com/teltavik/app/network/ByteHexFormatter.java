/*
 * Function object, shared through INSTANCE, that renders one number as a two-digit lowercase hex
 * string.
 */
package com.teltavik.app.network;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import v5.Intrinsics;

import java.util.Arrays;

public final class ByteHexFormatter extends Lambda implements Function1 {
    public static final ByteHexFormatter INSTANCE = new ByteHexFormatter();

    public ByteHexFormatter() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte value = ((Number) obj).byteValue();
        // byteValue keeps only the low 8 bits and a negative byte prints unsigned, so 10 gives
        // "0a", 300 becomes 44 and gives "2c", and -1 gives "ff".
        String str = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(value)}, 1));
        Intrinsics.checkNotNullExpressionValue(str, "format(...)");
        return str;
    }
}
