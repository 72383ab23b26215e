/*
 * Immutable identity of one rendered tile: storage id, content revision, style revision and width.
 * ReaderTask fills these from the page id, page version, the text view's layoutVersion and its
 * width. It uses the key in requestedTiles, pendingDraws and uploadedKeys and as the in-flight
 * marker, so a change in any field makes a tile count as new.
 */
package app.reader2;

import app.util.HttpUtils;
import app.util.Strings;

public final class SecureRenderTileKey {
    public final int contentRevision;
    public final int storageId;
    public final int styleRevision;
    public final int width;

    public SecureRenderTileKey(int storageId, int contentRevision, int styleRevision, int width) {
        this.storageId = storageId;
        this.contentRevision = contentRevision;
        this.styleRevision = styleRevision;
        this.width = width;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecureRenderTileKey)) {
            return false;
        }
        SecureRenderTileKey secureRenderTileKey = (SecureRenderTileKey) obj;
        if (this.storageId != secureRenderTileKey.storageId) {
            return false;
        }
        if (this.contentRevision != secureRenderTileKey.contentRevision) {
            return false;
        }
        if (this.styleRevision != secureRenderTileKey.styleRevision) {
            return false;
        }
        // All four fields must match, so a tile drawn at one width never counts as the same tile
        // after the view changes width.
        if (this.width != secureRenderTileKey.width) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal keys produce equal hashes.
        return Integer.hashCode(this.width) + HttpUtils.g(this.styleRevision, HttpUtils.g(this.contentRevision, Integer.hashCode(this.storageId) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SecureRenderTileKey(storageId=");
        sb.append(this.storageId);
        sb.append(", contentRevision=");
        sb.append(this.contentRevision);
        sb.append(", styleRevision=");
        sb.append(this.styleRevision);
        sb.append(", width=");
        return Strings.appendValue(sb, this.width, ")");
    }
}
