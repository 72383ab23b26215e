/*
 * Immutable value describing a GL texture by its id and pixel size, with equality and hashing over
 * all three fields.
 */
package app.reader2;

import app.util.HttpUtils;
import app.util.Strings;

public final class GlTile {
    public final int height;
    public final int textureId;
    public final int width;

    public GlTile(int textureId, int width, int height) {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GlTile)) {
            return false;
        }
        GlTile glTile = (GlTile) obj;
        if (this.textureId != glTile.textureId) {
            return false;
        }
        // All three fields count, so two tiles with the same textureId but a different width or
        // height are unequal.
        if (this.width == glTile.width && this.height == glTile.height) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal tiles produce equal hashes.
        return Integer.hashCode(this.height) + HttpUtils.g(this.width, Integer.hashCode(this.textureId) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GlTile(textureId=");
        sb.append(this.textureId);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        return Strings.appendValue(sb, this.height, ")");
    }
}
