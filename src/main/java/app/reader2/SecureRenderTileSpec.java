/*
 * Immutable description of one tile to rasterize. It holds the tile's key, the page index, the
 * first line and line count it covers, its top and bottom in the text view's y coordinates, and
 * the text color. ReaderTask builds specs while planning and compares them by value. After a
 * failed draw, a spec that changed in any field, even only the color, lets its key be queued
 * again.
 */
package app.reader2;

import app.util.HttpUtils;
import app.util.Strings;

public final class SecureRenderTileSpec {
    public final SecureRenderTileKey key;
    public final int lineCount;
    public final int localBottom;
    public final int localTop;
    public final int logicalShardIndex;
    public final int startLine;
    public final int textColor;

    /**
     * localBottom minus localTop is the height of the bitmap the tile is rasterized into; the
     * planning pass keeps only specs where it is positive.
     */
    public SecureRenderTileSpec(SecureRenderTileKey key, int logicalShardIndex, int startLine, int lineCount, int localTop, int localBottom, int textColor) {
        this.key = key;
        this.logicalShardIndex = logicalShardIndex;
        this.startLine = startLine;
        this.lineCount = lineCount;
        this.localTop = localTop;
        this.localBottom = localBottom;
        this.textColor = textColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecureRenderTileSpec)) {
            return false;
        }
        SecureRenderTileSpec secureRenderTileSpec = (SecureRenderTileSpec) obj;
        // The key is compared by value first, then each int field in turn.
        if (!v5.s_2.b(this.key, secureRenderTileSpec.key)) {
            return false;
        }
        if (this.logicalShardIndex != secureRenderTileSpec.logicalShardIndex) {
            return false;
        }
        if (this.startLine != secureRenderTileSpec.startLine) {
            return false;
        }
        if (this.lineCount != secureRenderTileSpec.lineCount) {
            return false;
        }
        if (this.localTop != secureRenderTileSpec.localTop) {
            return false;
        }
        if (this.localBottom != secureRenderTileSpec.localBottom) {
            return false;
        }
        // textColor is part of equality but not of the key, so a color change alone makes two
        // specs with the same key differ.
        if (this.textColor != secureRenderTileSpec.textColor) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the key together with the six int fields that equals compares, so equal specs
        // produce equal hashes.
        return Integer.hashCode(this.textColor) + HttpUtils.g(this.localBottom, HttpUtils.g(this.localTop, HttpUtils.g(this.lineCount, HttpUtils.g(this.startLine, HttpUtils.g(this.logicalShardIndex, this.key.hashCode() * 31, 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SecureRenderTileSpec(key=");
        sb.append(this.key);
        sb.append(", logicalShardIndex=");
        sb.append(this.logicalShardIndex);
        sb.append(", startLine=");
        sb.append(this.startLine);
        sb.append(", lineCount=");
        sb.append(this.lineCount);
        sb.append(", localTop=");
        sb.append(this.localTop);
        sb.append(", localBottom=");
        sb.append(this.localBottom);
        sb.append(", textColor=");
        return Strings.appendValue(sb, this.textColor, ")");
    }
}
