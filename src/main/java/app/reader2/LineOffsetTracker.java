/*
 * Tracks vertical line positions and text offsets for a block of lines through the single
 * lineLayout field. setLines must run first, because both append methods fail while the field is
 * null or the layout has no lines. Every update builds a fresh LineLayout with evenly spaced tops,
 * derived from the first line's top and lineSpacing, and then swaps it in. getLineTop and
 * getLineRange read the current layout, and getLineRange uses a lower-bound binary search over the
 * ascending tops.
 */
package app.reader2;

import android.graphics.Paint;
import android.text.TextPaint;

import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import ranges.LineRange;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class LineOffsetTracker {

    // 在设置行之前为 null
    public LineLayout lineLayout = null;

    // 在已有行之前插入新行，已有行的偏移量加上 currentBlockTextLength；
    // 返回新增的高度，无法插入时返回 null
    public final Integer appendLinesWithOffset(int[] lineStartOffsets, int[] lineEndOffsets, int currentBlockTextLength) {
        Intrinsics.checkNotNullParameter(lineStartOffsets, "lineStartOffsets");
        Intrinsics.checkNotNullParameter(lineEndOffsets, "lineEndOffsets");

        LineLayout oldLayout = this.lineLayout;
        // With no prior layout or mismatched offset arrays the call returns null and leaves the
        // layout unchanged.
        if (oldLayout == null || lineStartOffsets.length != lineEndOffsets.length) {
            return null;
        }
        int lineCount = lineStartOffsets.length;
        if (lineCount == 0) {
            return null;
        }
        int oldLineCount = oldLayout.lineCount;
        // A layout with no lines or non-positive spacing gives nothing to extend.
        if (oldLineCount == 0 || oldLayout.lineSpacing <= 0.0f) {
            return null;
        }
        int totalLineCount = oldLineCount + lineCount;

        float[] oldTops = oldLayout.lineTops;
        float[] newTops = new float[totalLineCount];

        if (oldTops.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        // All tops are recomputed from the first old top, so inserting moves every old line down
        // by lineCount spacings.
        float firstLineTopFromScratch = oldTops[0];
        float spacing = oldLayout.lineSpacing;

        for (int i = 0; i < totalLineCount; i++) {
            newTops[i] = firstLineTopFromScratch + (((float) i) * spacing);
        }

        int[] newStartOffsets = new int[totalLineCount];
        int[] newEndOffsets = new int[totalLineCount];
        // New lines take indices 0 to lineCount-1; the old lines are placed after them.
        ArraysKt.copyInto(lineStartOffsets, newStartOffsets, 0, 0, lineStartOffsets.length);
        ArraysKt.copyInto(lineEndOffsets, newEndOffsets, 0, 0, lineEndOffsets.length);

        for (int i2 = 0; i2 < oldLineCount; i2++) {
            int targetIndex = i2 + lineCount;
            Integer startOffset = oldLayout.lineStartOffsets[i2];
            // Old offsets shift by currentBlockTextLength because the inserted text now comes
            // before them, and negative unknown offsets stay -1; for example, old start 10 with 25
            // inserted characters becomes 35.
            newStartOffsets[targetIndex] =
                    startOffset != null && startOffset.intValue() >= 0 ? startOffset.intValue() + currentBlockTextLength : -1;

            Integer eOffset = oldLayout.lineEndOffsets[i2];
            newEndOffsets[targetIndex] =
                    eOffset != null && eOffset.intValue() >= 0 ? eOffset.intValue() + currentBlockTextLength : -1;
        }

        // 至少需要 1 行，因此 (lineCount + oldLineCount) 始终不为 0
        float spacing2 = oldLayout.lineSpacing;
        // setLines starts topOffset at (int)(count*spacing), so adding this difference of
        // truncated products keeps it equal to (int)(totalLineCount*spacing). For example, 3 old
        // and 2 new lines at spacing 10.5 give 52 minus 31, so 21.
        int newContentHeight = ((int) (((float) totalLineCount) * spacing2)) -
                ((int) (((float) oldLineCount) * spacing2));

        this.lineLayout = new LineLayout(
                newTops,
                spacing2,
                oldLayout.topOffset + newContentHeight,
                totalLineCount,
                newStartOffsets,
                newEndOffsets
        );

        return newContentHeight;
    }

    // 在已有行之后追加新行，成功时返回 true
    public final boolean appendLines(int[] lineStartOffsets, int[] lineEndOffsets) {
        LineLayout oldLayout = this.lineLayout;
        if (oldLayout == null
                || lineStartOffsets.length != lineEndOffsets.length) {
            return false;
        }
        int lineCount = lineStartOffsets.length;
        if (lineCount == 0) {
            return true;
        }
        int oldLineCount = oldLayout.lineCount;
        if (oldLineCount == 0 || oldLayout.lineSpacing <= 0.0f) {
            return false;
        }

        int totalLineCount = oldLineCount + lineCount;

        float[] oldTops = oldLayout.lineTops;
        // copyOf keeps the existing tops; only the new tail indices are filled in below.
        float[] newTops = Arrays.copyOf(oldTops, totalLineCount);
        Intrinsics.checkNotNullExpressionValue(newTops, "copyOf(...)");

        if (oldTops.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        float firstLineTopFromScratch = oldTops[0];
        float spacing = oldLayout.lineSpacing;

        for (int i = oldLineCount; i < totalLineCount; i++) {
            newTops[i] = firstLineTopFromScratch + (((float) i) * spacing);
        }

        int[] newStartOffsets = Arrays.copyOf(oldLayout.lineStartOffsets, totalLineCount);
        Intrinsics.checkNotNullExpressionValue(newStartOffsets, "copyOf(...)");
        int[] newEndOffsets = Arrays.copyOf(oldLayout.lineEndOffsets, totalLineCount);
        Intrinsics.checkNotNullExpressionValue(newEndOffsets, "copyOf(...)");

        // New offsets are written after the old ones, starting at index oldLineCount.
        ArraysKt.copyInto(lineStartOffsets, newStartOffsets, oldLineCount, 0, lineStartOffsets.length);
        ArraysKt.copyInto(lineEndOffsets, newEndOffsets, oldLineCount, 0, lineEndOffsets.length);

        float spacing2 = oldLayout.lineSpacing;
        int newContentHeight = ((int) (((float) totalLineCount) * spacing2)) -
                ((int) (((float) oldLineCount) * spacing2));

        this.lineLayout = new LineLayout(
                newTops,
                spacing2,
                oldLayout.topOffset + newContentHeight,
                totalLineCount,
                newStartOffsets,
                newEndOffsets
        );

        return true;
    }

    // 按字体度量重新计算所有行的位置；偏移量数组缺失或长度不符时以 -1 填充
    public final void setLines(List list, TextPaint textPaint, int[] lineStartOffsets, int[] lineEndOffsets) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        // Only the size of list is used; its elements are never read.
        int totalSize = list.size();
        if (totalSize == 0) {
            float[] zeroFloat = {};
            int[] zeroStart = {};
            int[] zeroEnd = {};
            // An empty list still installs a layout, so later append calls see lineCount 0 and
            // fail rather than seeing null.
            this.lineLayout = new LineLayout(zeroFloat, 0.0f, 0, 0, zeroStart, zeroEnd);
            return;
        }

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontMetricsHeight = fontMetrics.descent - fontMetrics.ascent;
        float lineSpacing = fontMetricsHeight * 1.5f;
        float[] tops = new float[totalSize];
        for (int i = 0; i < totalSize; i++) {
            tops[i] = ((float) i * lineSpacing) + (0.0f - fontMetrics.ascent);
        }

        // The total height is truncated; 3 lines at spacing 37.5 give 112.
        int scrollingSpaceHeight = (int) (((float) totalSize) * lineSpacing +
                0.0f + 0.0f);

        // Offset arrays that are absent or sized for a different list are replaced with arrays of
        // -1, meaning unknown.
        if (lineStartOffsets == null || lineStartOffsets.length != totalSize) {
            lineStartOffsets = new int[totalSize];
            for (int i2 = 0; i2 < totalSize; i2++) {
                lineStartOffsets[i2] = -1;
            }
        }
        if (lineEndOffsets == null || lineEndOffsets.length != totalSize) {
            lineEndOffsets = new int[totalSize];
            for (int j = 0; j < totalSize; j++) {
                lineEndOffsets[j] = -1;
            }
        }

        this.lineLayout = new LineLayout(
                tops,
                lineSpacing,
                scrollingSpaceHeight,
                totalSize,
                lineStartOffsets,
                lineEndOffsets
        );
    }

    // 返回指定行的顶部 Y 坐标，索引越界时返回 0
    public final float getLineTop(int lineIndex) {
        LineLayout layout = this.lineLayout;
        if (layout == null) {
            return 0.0f;
        }
        // Negative or out-of-range indices return 0 instead of throwing.
        return (lineIndex >= 0 && lineIndex < layout.lineCount) ? layout.lineTops[lineIndex] : 0.0f;
    }

    // 返回顶部落在 [top, top + height) 区域内的行索引范围
    public final LineRange getLineRange(int top, int height) {
        LineLayout layout = this.lineLayout;
        if (layout == null) {
            return LineRange.EMPTY;
        }
        int count = layout.lineCount;
        if (count == 0 || height <= 0) {
            return LineRange.EMPTY;
        }

        int bottom = top + height;
        float[] tops = layout.lineTops;
        // startLine is the first line whose top is at or below top on screen; when every top lies
        // above the window, it equals count and the range is empty.
        int startLine = findLineIndex(tops, (float) top);
        if (startLine >= count) {
            return LineRange.EMPTY;
        }

        // endLine is the first line whose top reaches bottom, so it works as an exclusive end.
        // With tops 20, 57.5 and 95, top 0 and height 60, the lines run from 0 to 2.
        int endLine = findLineIndex(tops, (float) bottom);

        int firstLineIndex = startLine;
        int lastLineIndex = endLine;

        // Equal indices mean no line top falls inside the window.
        return firstLineIndex < lastLineIndex
                ? com.bumptech.glide.d_2.O(firstLineIndex, lastLineIndex)
                : LineRange.EMPTY;
    }


    // 二分查找第一个顶部不小于 yPos 的行
    public static int findLineIndex(float[] lineTops, float yPos) {
        // Returns lineTops.length when every top is below yPos; the result is meaningful only for
        // ascending tops.
        int index = 0;
        int hi = lineTops.length;
        while (index < hi) {
            // The unsigned shift keeps the midpoint non-negative even if index + hi overflows.
            int mid = (index + hi) >>> 1;
            if (lineTops[mid] < yPos) {
                index = mid + 1;
            } else {
                hi = mid;
            }
        }
        return index;
    }
}
