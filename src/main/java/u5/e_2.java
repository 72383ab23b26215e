// Library name: kotlin.Result (its exceptionOrNull) under its obfuscated name; reads the real Failure and the u5.d_2 holder.
package u5;

import kotlin.Result;

/** Not final: results.ResultKt extends it. */
public class e_2 {
    protected e_2() {
    }

    /** Result.exceptionOrNull (its JVM name is not callable from Java, so it reads the failure's field) */
    public static Throwable a(Object result) {
        if (result instanceof d_2) {
            return ((d_2) result).exception;
        }
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
