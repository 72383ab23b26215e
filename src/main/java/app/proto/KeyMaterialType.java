// Library name: com.google.crypto.tink.proto.KeyData.KeyMaterialType (invented name); wraps the real enum value.
package app.proto;

/**
 * Immutable holder of one library key material constant; unwrap returns exactly the constant given
 * to the constructor.
 */
public final class KeyMaterialType {
    private final com.google.crypto.tink.proto.KeyData.KeyMaterialType type;

    public KeyMaterialType(com.google.crypto.tink.proto.KeyData.KeyMaterialType type) {
        this.type = type;
    }

    public com.google.crypto.tink.proto.KeyData.KeyMaterialType unwrap() {
        return type;
    }
}
