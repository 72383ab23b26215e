/*
 * Keeps text only in masked byte form and exposes the plain text to a callback for the duration of
 * one synchronized call. wipe, which close also runs, zeroes both arrays and blocks any further
 * decoding.
 */
package app.reader2;

import java.security.SecureRandom;
import java.util.Arrays;

public final class SecureTextBuffer implements AutoCloseable {

    public static final SecureRandom RANDOM = new SecureRandom();

    // 文本按字节与 mask 异或后保存，仅在回调期间解码
    public byte[] data;

    /**
     * Must be at least as long as data, since decoding indexes it at every data position.
     */
    public byte[] mask;

    public final int size;
    public final boolean clearOnClose;

    public volatile boolean cleared;

    public SecureTextBuffer(byte[] data, byte[] mask, int size, boolean clearOnClose) {
        this.data = data;
        this.mask = mask;
        this.size = size;
        this.clearOnClose = clearOnClose;
    }

    public final synchronized void wipe() {
        // A second wipe or close returns early, so wiping is idempotent.
        if (this.cleared) {
            return;
        }
        Arrays.fill(this.data, (byte) 0);
        Arrays.fill(this.mask, (byte) 0);
        // Swapping in empty arrays after zeroing drops the references to the old buffers.
        this.data = new byte[0];
        this.mask = new byte[0];
        this.cleared = true;
    }

    public final synchronized Object withDecodedText(kotlin.jvm.functions.Function1 block) {
        if (!(!this.cleared)) {
            throw new IllegalStateException("Protected text buffer has been cleared".toString());
        }
        byte[] masked = this.data;
        byte[] decoded = new byte[masked.length];
        int length = masked.length;
        for (int i = 0; i < length; i++) {
            // Each byte is restored by XOR; for example, stored 0x5A with mask 0x33 gives 0x69.
            decoded[i] = (byte) (this.data[i] ^ this.mask[i]);
        }
        try {
            return block.invoke(new String(decoded, n6.a_2.a));
        } finally {
            // Runs even when block throws, so the decoded copy is zeroed on every exit.
            Arrays.fill(decoded, (byte) 0);
        }
    }

    @Override
    public final void close() {
        wipe();
    }
}
