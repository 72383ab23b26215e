// Library name: kotlin.jvm.internal.Intrinsics (alias of runtime.NullChecks).
package app.util;

public class NullChecks extends runtime.NullChecks {
    /**
     * Protected constructor. Every member is inherited from runtime.NullChecks unchanged.
     */
    protected NullChecks() {
    }
}
