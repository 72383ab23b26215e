// Library name: kotlin.jvm.internal.DefaultConstructorMarker (final in the library; only passed as null to mark synthetic constructors).
package h6;

public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
