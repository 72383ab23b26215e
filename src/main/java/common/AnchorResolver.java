/*
 * A stateless helper with one static method. A linear scan over the segment range builds an Anchor
 * of segment index, offset inside that segment and absolute offset.
 */
package common;

import java.util.Map;

import app.reader2.Anchor;

/**
 * Maps an absolute text offset to the loaded segment that holds it: the last segment in
 * [first, last] whose start offset is at or before it. Without an offset the current segment's
 * start is used, with -1 for the offsets.
 */
public final class AnchorResolver {
    private AnchorResolver() {
    }

    public static Anchor resolve(Integer offset, int first, int last, Map starts, int current) {
        if (offset == null) {
            // With no offset, a negative current falls back to first, and that is clamped to 0.
            return new Anchor(current < 0 ? Math.max(first, 0) : current, -1, -1);
        }
        int absolute = offset.intValue();
        int segment = first;
        for (int i = first; i <= last; i++) {
            Object start = starts.get(i);
            // A later qualifying segment replaces an earlier one, so the scan keeps the last start
            // at or before the offset; example: starts 0, 100 and 250 for segments 0 to 2 and
            // offset 180 give segment 1.
            if (start != null && ((Number) start).intValue() <= absolute) {
                segment = i;
            }
        }
        Object start = starts.get(segment);
        // Example: the offset 180 above gives local 80; a segment with no stored start keeps the
        // absolute offset as local, and a negative difference is clamped to 0.
        int local = start != null ? Math.max(0, absolute - ((Number) start).intValue()) : absolute;
        // A negative first is clamped to 0 here too.
        return new Anchor(Math.max(segment, 0), local, absolute);
    }
}
