/*
 * Compares two items by a key that kind picks. Kind 11 orders chat messages by id, kind 5 orders
 * tiles by localTop from largest to smallest, and every other kind orders tiles by localTop from
 * smallest to largest.
 */
package app.util;

import java.util.Comparator;

import app.reader2.SecureRenderTileSpec;

/**
 * Merged comparator over SecureRenderTileSpec; kind picks the order. Kind 4 (tiles below the
 * visible area) and kind 6 (draw order) sort top to bottom; kind 5 (tiles above the visible area)
 * sorts bottom to top, so the tiles nearest the screen come first.
 */
public final class IdComparator implements Comparator {
    public final int kind;

    public IdComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Checked before the tile casts below, because chat messages are not SecureRenderTileSpec.
        if (this.kind == 11) {
            // chat messages, oldest (lowest id) first
            return Integer.compare(((com.teltavik.app.model.ChatMessage) obj).getId(), ((com.teltavik.app.model.ChatMessage) obj2).getId());
        }
        SecureRenderTileSpec a = (SecureRenderTileSpec) obj;
        SecureRenderTileSpec b = (SecureRenderTileSpec) obj2;
        switch (this.kind) {
            case 5:
                // The arguments are swapped, so a larger localTop sorts first: tops 40 and 10 put
                // 40 ahead.
                return Integer.compare(b.localTop, a.localTop);
            default:
                return Integer.compare(a.localTop, b.localTop);
        }
    }
}
