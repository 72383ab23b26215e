// Library name: com.google.crypto.tink.shaded.protobuf.ByteString under its obfuscated name; wraps a real ByteString.
package com.google.crypto.tink.shaded.protobuf;

/**
 * Holds one immutable ByteString and hands it back through unwrap; k_2 builds instances from raw
 * arrays.
 */
public class l_2 {
    private final ByteString bytes;

    public l_2(ByteString bytes) {
        this.bytes = bytes;
    }

    public ByteString unwrap() {
        return bytes;
    }
}
