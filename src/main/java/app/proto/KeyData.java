// Library name: com.google.crypto.tink.proto.KeyData (invented name); KeyData is final, so this wraps a real KeyData.Builder and hands the setters on to it.
package app.proto;

import com.google.crypto.tink.shaded.protobuf.k_2;
import com.google.crypto.tink.shaded.protobuf.y_2;

/**
 * Fields are collected through static setters that write into one held library builder, and every
 * unwrap call builds a new library KeyData from the fields set so far; setters used after an
 * unwrap affect only later unwraps.
 */
public final class KeyData {
    private final com.google.crypto.tink.proto.KeyData.Builder builder;

    /**
     * Private, so the only way to get an instance is newBuilder, which starts from an empty
     * library builder and hands the instance out inside a y_2.
     */
    private KeyData(com.google.crypto.tink.proto.KeyData.Builder builder) {
        this.builder = builder;
    }

    /** The real KeyData built so far. */
    public com.google.crypto.tink.proto.KeyData unwrap() {
        return builder.build();
    }

    public static y_2 newBuilder() {
        return new y_2(new KeyData(com.google.crypto.tink.proto.KeyData.newBuilder()));
    }

    public static void setTypeUrl(KeyData keyData, String typeUrl) {
        keyData.builder.setTypeUrl(typeUrl);
    }

    public static void setValue(KeyData keyData, k_2 value) {
        keyData.builder.setValue(value.unwrap());
    }

    public static void setKeyMaterialType(KeyData keyData, KeyMaterialType type) {
        keyData.builder.setKeyMaterialType(type.unwrap());
    }
}
