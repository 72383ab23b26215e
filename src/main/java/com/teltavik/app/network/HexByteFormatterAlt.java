package com.teltavik.app.network;

import java.util.Arrays;

/**
 * One-argument function with the same logic as HexByteFormatter: the argument's low byte is
 * formatted as two lowercase hex digits.
 */
public final class HexByteFormatterAlt extends kotlin.jvm.internal.Lambda implements g6.l_2 {
    public static final HexByteFormatterAlt INSTANCE = new HexByteFormatterAlt();

    public HexByteFormatterAlt() {
        super(1);
    }

    @Override
    public final Object j(Object obj) {
        // For example, 255 is narrowed to the byte -1 and formatted as "ff".
        byte b = ((Number) obj).byteValue();
        Object[] args = {Byte.valueOf(b)};
        String hex = String.format("%02x", Arrays.copyOf(args, 1));
        v5.s_2.h(hex, "format(...)");
        return hex;
    }
}
