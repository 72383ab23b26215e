/*
 * One Lambda class with two behaviours chosen by mode: hexMapper formats a byte as two lowercase
 * hex digits, and causeExtractor returns a Throwable's cause.
 */
package com.teltavik.app.network;

import java.util.Arrays;

public final class DigestHexMapper extends kotlin.jvm.internal.Lambda implements g6.l_2 {
    public static final DigestHexMapper hexMapper = new DigestHexMapper(0);
    public static final DigestHexMapper causeExtractor = new DigestHexMapper(1);
    public final int mode;

    public DigestHexMapper(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final Object j(Object obj) {
        switch (mode) {
            case 0:
                byte value = ((Number) obj).byteValue();
                // %02x on a Byte prints the unsigned 8-bit value, so -1 becomes ff and 10 becomes
                // 0a.
                String hex = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(value)}, 1));
                v5.s_2.h(hex, "format(...)");
                return hex;
            // Any mode other than 0 takes this branch.
            default:
                Throwable throwable = (Throwable) obj;
                v5.s_2.i(throwable, "it");
                return throwable.getCause();
        }
    }
}
