// Library name: kotlin.jvm.internal.Intrinsics (alias of runtime.Intrinsics).
package v5;

/** Not final: collections.Intrinsics and the app's download states extend it. */
public class Intrinsics extends runtime.Intrinsics {
    /**
     * Declares no members of its own; everything it offers is inherited from runtime.Intrinsics.
     */
    protected Intrinsics() {
    }
}
