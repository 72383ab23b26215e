// Library name: kotlin.jvm.internal.Intrinsics (alias of runtime.Intrinsics).
package util;

public class Intrinsics extends runtime.Intrinsics {
    protected Intrinsics() {
    }
}
