// Library name: com.google.crypto.tink.shaded.protobuf.ByteString.LiteralByteString under its obfuscated name; alias of l_2 over ByteString.copyFrom.
package com.google.crypto.tink.shaded.protobuf;

public class k_2 extends l_2 {
    public k_2(byte[] bytes) {
        // copyFrom copies the array, so later changes to bytes do not reach the stored ByteString.
        super(ByteString.copyFrom(bytes));
    }
}
