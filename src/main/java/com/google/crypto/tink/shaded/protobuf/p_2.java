// Library name: com.google.crypto.tink.shaded.protobuf.CodedOutputStream (ArrayEncoder) under its obfuscated name; wraps a real array CodedOutputStream.
package com.google.crypto.tink.shaded.protobuf;

public class p_2 {
    private final CodedOutputStream out;
    /** limit */
    public final int d;
    /** position; a0_2.f updates it after writing */
    public int e;

    public p_2(byte[] buffer, int length) {
        // Encodes into buffer from offset 0 up to length bytes; writing past that limit makes
        // CodedOutputStream throw an out-of-space error.
        this.out = CodedOutputStream.newInstance(buffer, 0, length);
        this.d = length;
        this.e = 0;
    }

    public CodedOutputStream unwrap() {
        return out;
    }

    void syncPosition() {
        // Bytes written equal the limit minus the space left: with d = 10 and 6 bytes free, e
        // becomes 4.
        e = d - out.spaceLeft();
    }
}
