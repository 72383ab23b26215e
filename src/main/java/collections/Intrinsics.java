// Library name: kotlin.jvm.internal.Intrinsics (alias of v5.Intrinsics).
package collections;

/** Not final: the app's download states extend it. */
public class Intrinsics extends v5.Intrinsics {
    /**
     * Protected constructor, so only subclasses create instances. All members come from
     * v5.Intrinsics.
     */
    protected Intrinsics() {
    }
}
