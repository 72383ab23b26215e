/*
 * Parses decimal strings into a boxed Double, Integer or Long, returning null instead of throwing
 * on malformed or out-of-range input. The integer parsers build the value as a negative number so
 * that the minimum value fits, and they test for overflow before each multiply and each subtract.
 */
package app.regex;

import runtime.Intrinsics;

import navigation.LoginNavigator;

public abstract class NumberParsing extends StringConversions {
    public static Double parseDoubleOrNull(String str) {
        try {
            // Only strings that FloatPattern accepts reach parseDouble, and a
            // NumberFormatException from it also becomes null.
            if (FloatPattern.INSTANCE.matches(str)) {
                return Double.valueOf(Double.parseDouble(str));
            }
            return null;
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    public static Integer parseIntOrNull(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        LoginNavigator.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int result = 0;
        char charAt = str.charAt(0);
        // The most negative allowed result is -2147483647 for a positive number and
        // Integer.MIN_VALUE after a leading minus.
        int limit = -2147483647;
        int i;
        boolean negative;
        // A first character below '0' must be a sign followed by more text. Anything else goes to
        // the digit loop, where a non-digit returns null.
        if (Intrinsics.compare(charAt, 48) < 0) {
            i = 1;
            if (length == 1) {
                return null;
            }
            if (charAt == '-') {
                limit = Integer.MIN_VALUE;
                negative = true;
            } else {
                if (charAt != '+') {
                    return null;
                }
                negative = false;
            }
        } else {
            negative = false;
            i = 0;
        }
        // the value is built up as a negative number so that the minimum value fits
        int limitBeforeMul = -59652323;
        for (; i < length; i++) {
            // Character.digit also accepts non-ASCII decimal digits, such as full-width ones.
            int digit = Character.digit((int) str.charAt(i), 10);
            if (digit < 0) {
                return null;
            }
            // Once the result drops below the starting bound, the bound is replaced once by limit
            // / 10. Dropping below that means the multiply would overflow.
            if (result < limitBeforeMul) {
                if (limitBeforeMul != -59652323) {
                    return null;
                }
                limitBeforeMul = limit / 10;
                if (result < limitBeforeMul) {
                    return null;
                }
            }
            int shifted = result * 10;
            // For "2147483648", nine digits give -214748364, and shifted is -2147483640. That is
            // below limit + 8, which is -2147483639, so the result is null. A final 7 instead
            // gives -2147483647.
            if (shifted < limit + digit) {
                return null;
            }
            result = shifted - digit;
        }
        // A positive input is negated back; a negative one already has its final sign.
        return negative ? Integer.valueOf(result) : Integer.valueOf(-result);
    }

    public static Long parseLongOrNull(String str) {
        LoginNavigator.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int i = 0;
        char charAt = str.charAt(0);
        long limit = -9223372036854775807L;
        boolean negative;
        // Same scheme with long bounds, except that negative starts true here and is cleared by a
        // leading plus.
        if (Intrinsics.compare(charAt, 48) < 0) {
            negative = true;
            if (length == 1) {
                return null;
            }
            if (charAt == '-') {
                limit = Long.MIN_VALUE;
                i = 1;
            } else {
                if (charAt != '+') {
                    return null;
                }
                negative = false;
                i = 1;
            }
        } else {
            negative = false;
        }
        // the value is built up as a negative number so that the minimum value fits
        long result = 0L;
        long limitBeforeMul = -256204778801521550L;
        for (; i < length; i++) {
            int digit = Character.digit((int) str.charAt(i), 10);
            if (digit < 0) {
                return null;
            }
            if (result < limitBeforeMul) {
                if (limitBeforeMul != -256204778801521550L) {
                    return null;
                }
                limitBeforeMul = limit / 10;
                if (result < limitBeforeMul) {
                    return null;
                }
            }
            long shifted = result * 10;
            long digitValue = digit;
            if (shifted < limit + digitValue) {
                return null;
            }
            result = shifted - digitValue;
        }
        return negative ? Long.valueOf(result) : Long.valueOf(-result);
    }
}
