/*
 * Sorts render tiles by their vertical gap to a fixed clip rectangle, smallest gap first.
 */
package app.util;

import android.graphics.Rect;

import java.util.Comparator;

import app.reader2.SecureRenderTileSpec;

/**
 * Orders tiles outside the clip by their distance from it, nearest first, so ReaderTask can
 * interleave the tiles above and below while the reader is idle (kind 2, the only kind built).
 */
public final class ClipDistanceComparator implements Comparator {
    public final int kind;
    public final Rect clip;

    public ClipDistanceComparator(int kind, Rect clip) {
        this.kind = kind;
        this.clip = clip;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return Integer.compare(distance((SecureRenderTileSpec) obj), distance((SecureRenderTileSpec) obj2));
    }

    /**
     * Example: with a clip from 100 to 300, a tile ending at 80 is 20 away and one starting at 350
     * is 50 away, so the first sorts ahead. A tile overlapping the clip gets a negative value and
     * sorts before both.
     */
    private int distance(SecureRenderTileSpec spec) {
        // A tile above the clip ends at or before its top; one below starts at or after its bottom.
        return spec.localBottom <= this.clip.top ? this.clip.top - spec.localBottom : spec.localTop - this.clip.bottom;
    }
}
