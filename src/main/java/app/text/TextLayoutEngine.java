/*
 * Splits the text at each '\n' into paragraphs and cuts each paragraph into the longest runs that
 * pass the width test, found by binary search. Each line is first kept as a [start, end) pair. At
 * the end the pairs become parallel startOffsets and endOffsets arrays plus the matching
 * substrings, all returned in one LineBreakResult, and no line includes a '\n'.
 */
package app.text;

import android.text.TextPaint;

import java.util.ArrayList;
import java.util.List;

import app.reader2.ChatEditHandler;
import app.reader2.LineBreakResult;

/**
 * Breaks text into lines no wider than a width, for TextPager and SecureTextView. Each '\n' ends a
 * paragraph (an empty paragraph gives an empty line); inside a paragraph the lines are filled
 * character by character. Offsets are into the given text, the end offset exclusive.
 */
public final class TextLayoutEngine {
    private TextLayoutEngine() {
    }

    public static LineBreakResult layout(String text, TextPaint paint, int width) {
        // ChatEditHandler kind 0 measures text[start, end) with the paint.
        ChatEditHandler measure = new ChatEditHandler(paint, 0, text);
        List<String> lines = new ArrayList<>();
        List<int[]> ranges = new ArrayList<>();
        int length = text.length();
        int paragraphStart = 0;
        // The <= gives text that ends in '\n' a last, empty paragraph at length. For example, "a"
        // followed by '\n' gives the lines "a" and "", and empty text gives one line [0, 0).
        while (paragraphStart <= length) {
            int paragraphEnd = text.indexOf('\n', paragraphStart);
            if (paragraphEnd < 0) {
                paragraphEnd = length;
            }
            if (paragraphStart == paragraphEnd) {
                ranges.add(new int[]{paragraphStart, paragraphEnd});
            }
            int start = paragraphStart;
            while (start < paragraphEnd) {
                // The longest run from start that fits; at least one character.
                int low = start + 1;
                int high = paragraphEnd;
                while (low < high) {
                    // Rounding mid up makes every step shrink the interval: with low 3 and high 4,
                    // mid is 4, so either branch ends the search. The >>> keeps the midpoint right
                    // even if the sum overflows int.
                    int mid = (low + high + 1) >>> 1;
                    if (((Number) measure.h(start, mid)).floatValue() <= width) {
                        low = mid;
                    } else {
                        high = mid - 1;
                    }
                }
                int end = low;
                // Keeps a surrogate pair on one line. If the last char taken is a high surrogate
                // and at least two chars were taken, the line ends one char earlier and the pair
                // starts the next line.
                if (end < paragraphEnd && Character.isHighSurrogate(text.charAt(end - 1)) && end - 1 > start) {
                    end--;
                }
                ranges.add(new int[]{start, end});
                // end is always at least start + 1, so the loop always advances and the lines of a
                // paragraph leave no gaps.
                start = end;
            }
            if (paragraphEnd == length) {
                break;
            }
            paragraphStart = paragraphEnd + 1;
        }
        int[] startOffsets = new int[ranges.size()];
        int[] endOffsets = new int[ranges.size()];
        for (int i = 0; i < ranges.size(); i++) {
            int[] range = ranges.get(i);
            startOffsets[i] = range[0];
            endOffsets[i] = range[1];
            lines.add(text.substring(range[0], range[1]));
        }
        return new LineBreakResult(lines, startOffsets, endOffsets);
    }
}
