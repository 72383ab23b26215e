// Library name: kotlin.jvm.internal.Intrinsics (alias of runtime.NullChecks); capacityFor = kotlin.collections.MapsKt.mapCapacity.
package runtime;

/**
 * Adds capacityFor to the null checks it inherits.
 */
public class RuntimeChecks extends NullChecks {
    protected RuntimeChecks() {
    }

    /** mapCapacity */
    public static int capacityFor(int expectedSize) {
        // Gives the same result as mapCapacity, so 12 expected entries give a capacity of 17.
        return mapCapacity(expectedSize);
    }
}
