/*
 * Value holder for a list of line strings and two int arrays of start and end offsets. It stores
 * what it is given without copying, so later changes made by the caller show through.
 */
package app.reader2;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LineBreakResult {

    public final List<String> lines;
    public final int[] startOffsets;
    public final int[] endOffsets;

    public LineBreakResult(List<String> lines, int[] startOffsets, int[] endOffsets) {
        this.lines = lines;
        this.startOffsets = startOffsets;
        this.endOffsets = endOffsets;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LineBreakResult)) {
            return false;
        }
        LineBreakResult lineBreakResult = (LineBreakResult) obj;
        // Intrinsics.areEqual falls back to the arrays' own equals, which is identity. Two results
        // are therefore equal only when they share the same array instances, and the content-based
        // hashCode stays consistent with that.
        return Intrinsics.areEqual(this.lines, lineBreakResult.lines)
                && Intrinsics.areEqual(this.startOffsets, lineBreakResult.startOffsets)
                && Intrinsics.areEqual(this.endOffsets, lineBreakResult.endOffsets);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.endOffsets) + ((Arrays.hashCode(this.startOffsets) + (this.lines.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        String arrays = Arrays.toString(this.startOffsets);
        return "LineBreakResult(lines=" + this.lines + ", startOffsets=" + arrays + ", endOffsets=" + Arrays.toString(this.endOffsets) + ")";
    }
}
