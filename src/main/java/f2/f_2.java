// Library name: kotlin.ResultKt under its obfuscated name, with kotlin.text.StringsKt.decodeToString merged in; hands on to them.
package f2;

import kotlin.ResultKt;
import kotlin.text.StringsKt;

/** Not final: the other ResultKt names extend it. */
public class f_2 {
    /**
     * Protected so only the other ResultKt names can subclass it; every member is static.
     */
    protected f_2() {
    }

    /** throwOnFailure; a u5.d_2 holder is handed on as the real Failure. */
    public static void R(Object result) {
        // Successful values pass through with no effect; a u5.d_2 is converted by toResult so the
        // library recognises the failure and throws its exception.
        ResultKt.throwOnFailure(result instanceof u5.d_2 ? ((u5.d_2) result).toResult() : result);
    }

    /** createFailure, as the u5.d_2 holder the code tests for */
    public static Object s(Throwable exception) {
        // The holder is returned as Object so callers can store it where a Result value goes and
        // later hand it to R.
        return new u5.d_2(exception);
    }

    /** decodeToString (String(bytes) as UTF-8) */
    public static String K(byte[] bytes) {
        return StringsKt.decodeToString(bytes);
    }
}
