// Library name: okhttp3.HttpUrl.Companion canonicalize (internal) under its obfuscated name; hands on to it.
package r5;

import java.nio.charset.Charset;

/**
 * Calls OkHttp's URL canonicalize, replacing chosen arguments with defaults that a bit mask picks.
 */
public class k_2 {
    protected k_2() {
    }

    /**
     * canonicalize$default(input, pos, limit, encodeSet, alreadyEncoded, strict, plusIsSpace, unicodeAllowed,
     * charset, mask): each set mask bit takes the library's default for that argument, then the library's
     * canonicalize runs (its synthetic $default bridge is not visible to javac).
     */
    public static String f(String input, int pos, int limit, String encodeSet, boolean alreadyEncoded, boolean strict,
                           boolean plusIsSpace, boolean unicodeAllowed, Charset charset, int mask) {
        // Mask bits 1 and 2 reset the range to the whole input, bits 8 to 64 force their flags to
        // false, and bit 128 drops the charset; bit 4 is never read, so encodeSet always passes as
        // given. For example, mask 3 with pos 5 and limit 9 on a 20-character input uses 0 to 20.
        return okhttp3.HttpUrl.Companion.canonicalize$okhttp(input,
                (mask & 1) != 0 ? 0 : pos,
                (mask & 2) != 0 ? input.length() : limit,
                encodeSet,
                (mask & 8) == 0 && alreadyEncoded,
                (mask & 16) == 0 && strict,
                (mask & 32) == 0 && plusIsSpace,
                (mask & 64) == 0 && unicodeAllowed,
                (mask & 128) != 0 ? null : charset);
    }
}
