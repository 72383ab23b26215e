/*
 * Function object that formats a number's low byte as two lowercase hex digits.
 */
package com.teltavik.app.network;

import java.util.Arrays;

import functions.PortProbe;
import kotlin.jvm.internal.Lambda;

public final class HexByteFormatter3 extends Lambda
        implements PortProbe {
    public static final HexByteFormatter3 INSTANCE = new HexByteFormatter3();

    public HexByteFormatter3() {
        super(1);
    }

    @Override
    public final Object invoke(Object p) {
        // byteValue keeps only the low 8 bits, so 300 becomes 44 and prints "2c"; a negative byte
        // such as -1 prints as "ff".
        byte b = ((Number) p).byteValue();
        return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
    }
}
