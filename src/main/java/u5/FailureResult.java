// Library name: kotlin.Result.Failure (alias of u5.d_2).
package u5;

/** Not final: app.core.FailureResult extends it, since one factory's failures are tested against both names. */
public class FailureResult extends d_2 {
    public FailureResult(Throwable exception) {
        super(exception);
    }
}
