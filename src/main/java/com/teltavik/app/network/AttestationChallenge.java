/*
 * Value class pairing an id string with a byte array; its hash code and string form are based on
 * the array's contents rather than the array's identity.
 */
package com.teltavik.app.network;

import java.util.Arrays;

public final class AttestationChallenge {
    private final String id;

    private final byte[] bytes;

    /**
     * The array reference is stored as given, so later writes to the caller's array show through
     * getBytes, equals and hashCode.
     */
    public AttestationChallenge(String id, byte[] bytes) {
        v5.s_2.i(id, "id");
        v5.s_2.i(bytes, "bytes");
        this.id = id;
        this.bytes = bytes;
    }

    public final byte[] getBytes() {
        return this.bytes;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttestationChallenge)) {
            return false;
        }
        AttestationChallenge attestationChallenge = (AttestationChallenge) obj;
        if (!v5.s_2.b(this.id, attestationChallenge.id)) {
            return false;
        }
        if (!v5.s_2.b(this.bytes, attestationChallenge.bytes)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The id's hash is multiplied by 31 and added to the array content hash, so two instances
        // whose ids and byte contents match produce the same value.
        return (this.id.hashCode() * 31) + Arrays.hashCode(this.bytes);
    }

    @Override
    public String toString() {
        // Each byte is printed as a signed decimal number, e.g. bytes 0x01 and 0xFE appear as [1,
        // -2].
        return "AttestationChallenge(id=" + this.id + ", bytes=" + Arrays.toString(this.bytes) + ")";
    }
}
