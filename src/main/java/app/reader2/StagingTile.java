/*
 * Pairs a tile spec with the alpha pixels rasterized for it. ReaderTask adds one to the view's
 * uploadQueue only once a tile is drawn and its key is still requested.
 */
package app.reader2;

import java.nio.ByteBuffer;

public final class StagingTile {
    public final ByteBuffer alphaPixels;
    public final SecureRenderTileSpec spec;

    public StagingTile(SecureRenderTileSpec spec, ByteBuffer alphaPixels) {
        this.spec = spec;
        this.alphaPixels = alphaPixels;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StagingTile)) {
            return false;
        }
        StagingTile stagingTile = (StagingTile) obj;
        // Equal only when both the spec and the pixel buffer compare equal.
        if (!v5.s_2.b(this.spec, stagingTile.spec) || !v5.s_2.b(this.alphaPixels, stagingTile.alphaPixels)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // ByteBuffer hashing and equality depend on the remaining bytes, so this hash changes if
        // the buffer's position or contents change.
        return this.alphaPixels.hashCode() + (this.spec.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "StagingTile(spec=" + this.spec + ", alphaPixels=" + this.alphaPixels + ")";
    }
}
