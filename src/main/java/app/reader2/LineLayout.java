/*
 * Holds one laid-out block of lines, and index i of lineTops, lineStartOffsets and lineEndOffsets
 * all describe the same line. LineOffsetTracker never edits an instance in place; it builds a new
 * one on each change.
 */
package app.reader2;

import kotlin.jvm.internal.Intrinsics;

public final class LineLayout {

    public final float[] lineTops;        // 每行顶部的 Y 坐标

    public final int[] lineStartOffsets;  // 每行起始偏移量（负值表示未知）

    public final int[] lineEndOffsets;    // 每行结束偏移量（负值表示未知）

    public final float lineSpacing;       // 行距

    public final int lineCount;           // 行数

    public final int topOffset;           // 内容高度


    /**
     * Only the two offset arrays are null-checked; tops is stored as given.
     */
    public LineLayout(float[] tops, float lineSpacing, int topOffset,
               int lineCount,
               int[] lineStartOffsets,
               int[] lineEndOffsets) {
        Intrinsics.checkNotNullParameter(lineStartOffsets, "lineStartOffsets");
        Intrinsics.checkNotNullParameter(lineEndOffsets, "lineEndOffsets");
        this.lineTops = tops;
        this.lineSpacing = lineSpacing;
        this.topOffset = topOffset;
        this.lineCount = lineCount;
        this.lineStartOffsets = lineStartOffsets;
        this.lineEndOffsets = lineEndOffsets;
    }
}
