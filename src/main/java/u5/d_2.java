// Library name: kotlin.Result.Failure under its obfuscated name. The code tests `instanceof` this name and the real Failure is final, so the ResultKt names build failures as this holder; their throwOnFailure/exceptionOrNull read both it and the real Failure.
package u5;

import java.io.Serializable;

import kotlin.Result;

/** Not final: the other Failure names extend it. */
public class d_2 implements Serializable {
    public final Throwable exception;

    public d_2(Throwable exception) {
        this.exception = exception;
    }

    /** The real kotlin.Result.Failure for this failure. */
    public final Object toResult() {
        return new Result.Failure(exception);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof d_2 && toResult().equals(((d_2) other).toResult());
    }

    @Override
    public int hashCode() {
        return toResult().hashCode();
    }

    @Override
    public String toString() {
        return toResult().toString();
    }
}
