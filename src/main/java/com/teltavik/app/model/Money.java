/*
 * Singleton that converts between floating amounts and whole cents using decimal rounding, and
 * formats cents as a fixed two-decimal string.
 */
package com.teltavik.app.model;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Locale;

public final class Money {
    public static final Money INSTANCE = new Money();

    private Money() {
    }

    /**
     * NaN and infinities map to 0. Otherwise, 1.005 becomes the decimal 1.005, rounds half-up to
     * 1.01, and returns 101. longValueExact throws ArithmeticException if the result does not fit
     * in a long.
     */
    public final long toCents(double amount) {
        if (Double.isNaN(amount) || Double.isInfinite(amount))
            return 0L;
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValueExact();
    }

    public final BigDecimal toAmount(long cents) {
        // 1234 cents becomes 12.34; the UNNECESSARY rounding cannot throw, because the value
        // already has scale 2.
        return BigDecimal.valueOf(cents, 2).setScale(2, RoundingMode.UNNECESSARY);
    }

    public final String format(long cents) {
        Object[] args = {toAmount(cents)};
        // A fixed locale keeps the output independent of the device locale, e.g. 1234 cents is
        // formatted as "12.34".
        String format = String.format(Locale.CHINA, "%.2f", Arrays.copyOf(args, 1));
        v5.s_2.h(format, "format(...)");
        return format;
    }
}
