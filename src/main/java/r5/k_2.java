// Library name: okhttp3.HttpUrl.Companion canonicalize (internal) under its obfuscated name; hands on to it.
package r5;

import java.nio.charset.Charset;

public class k_2 {
    protected k_2() {
    }

    /** canonicalize$default(input, pos, limit, encodeSet, alreadyEncoded, strict, plusIsSpace, unicodeAllowed, charset, mask) */
    public static String f(String input, int pos, int limit, String encodeSet, boolean alreadyEncoded, boolean strict,
                           boolean plusIsSpace, boolean unicodeAllowed, Charset charset, int mask) {
        return okhttp3.HttpUrl.Companion.canonicalize$okhttp$default(okhttp3.HttpUrl.Companion, input, pos, limit, encodeSet,
                alreadyEncoded, strict, plusIsSpace, unicodeAllowed, charset, mask, null);
    }
}
