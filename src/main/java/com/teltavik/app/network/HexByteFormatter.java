package com.teltavik.app.network;

import java.util.Arrays;

/**
 * One-argument function that formats its numeric argument's low byte as two lowercase hex digits.
 */
public final class HexByteFormatter extends kotlin.jvm.internal.Lambda implements g6.l_2 {
    public static final HexByteFormatter INSTANCE = new HexByteFormatter();

    public HexByteFormatter() {
        super(1);
    }

    @Override
    public final Object j(Object obj) {
        // byteValue keeps only the low eight bits; %02x on a Byte then gives 10 as "0a" and -1 as
        // "ff".
        byte b = ((Number) obj).byteValue();
        Object[] args = {Byte.valueOf(b)};
        String hex = String.format("%02x", Arrays.copyOf(args, 1));
        v5.s_2.h(hex, "format(...)");
        return hex;
    }
}
