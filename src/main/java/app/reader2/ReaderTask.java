/*
 * Runs one job on a SecureReaderSurfaceView, chosen by action, and any unlisted action schedules a
 * frame. Action 0 plans a frame: from the anchor text view's visible rect it takes a band of text
 * several screen heights above and below. It turns the pages in that band into tile specs, orders
 * them by scroll direction and queues the keys not yet uploaded, staged or in flight in
 * pendingDraws. Action 9 drains pendingDraws one tile at a time, rasterizing each tile into an
 * ALPHA_8 bitmap, staging its alpha pixels on uploadQueue and requesting a render. Other actions
 * schedule frames, tear down GL, release textures or evict cached pages. In this class,
 * requestedTiles, pendingDraws, uploadQueue, uploadedKeys and lastTileKey are read and written
 * under view.lock, and the text view's caches under textView.lock.
 */
package app.reader2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Trace;

import app.util.ClipDistanceComparator;
import app.util.IdComparator;
import com.teltavik.app.security.SecureReaderSurfaceView;
import com.teltavik.app.security.SecureTextView;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.ranges.RangesKt;

public final class ReaderTask implements Runnable {
    public final int action;
    public final SecureReaderSurfaceView view;

    public ReaderTask(SecureReaderSurfaceView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0: {
                SecureReaderSurfaceView view = this.view;
                byte[] zeroBuffer = SecureReaderSurfaceView.ZERO_BUFFER;
                v5.s_2.i(view, "this$0");
                // Cleared at the very start, before any early return, so the flag is never left
                // set once a planning pass has run.
                view.frameScheduled = false;
                // Nothing is planned while protected content is hidden, the UI is obscured or the
                // view is not VISIBLE (0).
                if (!view.protectedContentVisible || view.uiObscured || view.getVisibility() != 0) {
                    return;
                }
                SecureTextView textView = view.anchorView;
                if (textView != null) {
                    int height = view.getHeight();
                    // With a zero size or a hidden anchor, planning is deferred: scheduleFrame is
                    // called and this pass plans nothing.
                    if (view.getWidth() > 0 && height > 0 && textView.isShown()) {
                        view.clipRect.setEmpty();
                        // clipRect becomes the visible part of the anchor in its own coordinates;
                        // planning stops if nothing is visible, or if the position is stale and
                        // updatePosition fails.
                        if (!textView.getLocalVisibleRect(view.clipRect) || view.clipRect.isEmpty() || (!view.positionValid && !view.updatePosition(textView))) {
                            return;
                        }
                        Rect rect = view.clipRect;
                        int top = rect.top;
                        int bottom = rect.bottom;
                        int textHeight = textView.getHeight();
                        ScrollDirection2 direction = view.scrollDirection;
                        v5.s_2.i(direction, "direction");
                        // Clamping textHeight to at least 0 and height to at least 1 keeps the
                        // coerceIn ranges below valid, since coerceIn rejects a minimum above the
                        // maximum.
                        if (textHeight < 0) {
                            textHeight = 0;
                        }
                        if (height < 1) {
                            height = 1;
                        }
                        // visibleTop and visibleBottom pin the clip inside the text's height, and
                        // the bottom is never above the top.
                        int visibleTop = RangesKt.coerceIn(top, 0, textHeight);
                        int visibleBottom = RangesKt.coerceIn(bottom, visibleTop, textHeight);
                        int ordinal = direction.ordinal();
                        // Screen heights to prepare above and below the visible area, by scroll direction
                        u5.c_2 margins;
                        if (ordinal == 0) {
                            margins = new u5.c_2(8, 4);
                        } else if (ordinal == 1) {
                            margins = new u5.c_2(4, 8);
                        } else if (ordinal == 2) {
                            margins = new u5.c_2(5, 5);
                        } else {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        int screensAbove = ((Number) margins.a).intValue();
                        int screensBelow = ((Number) margins.b).intValue();
                        // Example: height 1000, visibleTop 3000, visibleBottom 4000, ordinal 0 (8
                        // above, 4 below) gives rangeTop 3000 - 8000 clamped to 0 and rangeBottom
                        // 4000 + 4000 = 8000.
                        int rangeTop = visibleTop - (screensAbove * height);
                        if (rangeTop < 0) {
                            rangeTop = 0;
                        }
                        int rangeBottom = visibleBottom + (height * screensBelow);
                        // textHeight is reused as the band's bottom: it becomes rangeBottom unless
                        // that would run past the text's height.
                        if (rangeBottom <= textHeight) {
                            textHeight = rangeBottom;
                        }
                        Object tiles;
                        // Tiles come out empty when either cache is missing, the secure surface is
                        // off or the text is not secured, or the text view has zero width.
                        synchronized (textView.lock) {
                            LineOffsetTracker lineOffsetTracker = textView.layoutCache;
                            if (lineOffsetTracker == null) {
                                tiles = kotlin.collections.CollectionsKt.emptyList();
                            } else {
                                TextPager textPager = textView.pageCache;
                                if (textPager == null) {
                                    tiles = kotlin.collections.CollectionsKt.emptyList();
                                } else if (textView.secureSurfaceEnabled && textView.secured && textView.getWidth() > 0) {
                                    LineLayout lineLayout = lineOffsetTracker.lineLayout;
                                    // maxOffset bounds every y value below; with no layout it is
                                    // 0, so fromY and toY are both 0 and the band is empty.
                                    int maxOffset = lineLayout != null ? lineLayout.topOffset : 0;
                                    int fromY = RangesKt.coerceIn(rangeTop, 0, maxOffset);
                                    int toY = RangesKt.coerceIn(textHeight, fromY, maxOffset);
                                    if (toY <= fromY) {
                                        tiles = kotlin.collections.CollectionsKt.emptyList();
                                    } else {
                                        LineLayout spacingLayout = lineOffsetTracker.lineLayout;
                                        float spacing = spacingLayout != null ? spacingLayout.lineSpacing : 0.0f;
                                        // Spacing is at least 1, so the band grows by at least one
                                        // pixel on each side before lines are looked up.
                                        if (spacing < 1.0f) {
                                            spacing = 1.0f;
                                        }
                                        // floor and ceil widen the band by one line spacing each
                                        // way within 0..maxOffset. Example: fromY 100, toY 500,
                                        // spacing 20 gives floor 80, ceil 520, span 440. span
                                        // stays at least 1.
                                        int floor = (int) Math.floor(fromY - spacing);
                                        if (floor < 0) {
                                            floor = 0;
                                        }
                                        int ceil = (int) Math.ceil(toY + spacing);
                                        if (ceil > maxOffset) {
                                            ceil = maxOffset;
                                        }
                                        int span = ceil - floor;
                                        if (span < 1) {
                                            span = 1;
                                        }
                                        // Each page overlapping those lines becomes one spec. Its
                                        // key combines page id, page version, the text view's
                                        // layoutVersion and current width, so a change in any of
                                        // these yields a new key.
                                        Iterable pagesInRange = (Iterable) textPager.pagesInRange(lineOffsetTracker.getLineRange(floor, span));
                                        ArrayList specs = new ArrayList(v5.j_2.r(pagesInRange));
                                        for (PageEntry pageEntry : (Iterable<PageEntry>) pagesInRange) {
                                            int startLine = pageEntry.startLine;
                                            int endLine = pageEntry.lineCount + startLine;
                                            int localTop;
                                            // The first page starts at 0, and a page reaching the
                                            // layout's last line ends at maxOffset. Inner edges
                                            // are line tops, with the top pulled up by one spacing
                                            // and both kept within 0..maxOffset.
                                            if (startLine == 0) {
                                                localTop = 0;
                                            } else {
                                                localTop = (int) Math.floor(lineOffsetTracker.getLineTop(startLine) - spacing);
                                                if (localTop < 0) {
                                                    localTop = 0;
                                                }
                                            }
                                            LineLayout countLayout = lineOffsetTracker.lineLayout;
                                            int localBottom;
                                            if (endLine >= (countLayout != null ? countLayout.lineCount : 0)) {
                                                localBottom = maxOffset;
                                            } else {
                                                localBottom = (int) Math.ceil(lineOffsetTracker.getLineTop(endLine));
                                                if (localBottom > maxOffset) {
                                                    localBottom = maxOffset;
                                                }
                                            }
                                            // The text color is read from textPaint here and
                                            // stored in each spec, so rasterizing later uses the
                                            // color current at planning time.
                                            specs.add(new SecureRenderTileSpec(new SecureRenderTileKey(pageEntry.pageId, pageEntry.version, textView.layoutVersion, textView.getWidth()), pageEntry.index, pageEntry.startLine, pageEntry.lineCount, localTop, localBottom, textView.textPaint.getColor()));
                                        }
                                        ArrayList nonEmptySpecs = new ArrayList();
                                        for (Object item : specs) {
                                            SecureRenderTileSpec spec = (SecureRenderTileSpec) item;
                                            // Specs whose bottom does not exceed their top are
                                            // dropped, so every tile kept has a positive height
                                            // for its bitmap.
                                            if (spec.localBottom - spec.localTop >= 0 && spec.localBottom - spec.localTop > 0) {
                                                nonEmptySpecs.add(item);
                                            }
                                        }
                                        tiles = nonEmptySpecs;
                                    }
                                } else {
                                    tiles = kotlin.collections.CollectionsKt.emptyList();
                                }
                            }
                        }
                        Rect clip = view.clipRect;
                        Iterable iterable = (Iterable) tiles;
                        ArrayList onScreen = new ArrayList();
                        for (Object item : iterable) {
                            SecureRenderTileSpec spec = (SecureRenderTileSpec) item;
                            // Tiles are split against the clip: overlapping it, wholly above
                            // (bottom at or above clip.top) or wholly below (top at or below
                            // clip.bottom). A positive-height tile lands in exactly one group.
                            if (spec.localBottom > clip.top && spec.localTop < clip.bottom) {
                                onScreen.add(item);
                            }
                        }
                        ArrayList above = new ArrayList();
                        for (Object item : iterable) {
                            if (((SecureRenderTileSpec) item).localBottom <= clip.top) {
                                above.add(item);
                            }
                        }
                        List sortedAbove = v5.m_2.H(above, new IdComparator(5));
                        ArrayList below = new ArrayList();
                        for (Object item : iterable) {
                            if (((SecureRenderTileSpec) item).localTop >= clip.bottom) {
                                below.add(item);
                            }
                        }
                        List sortedBelow = v5.m_2.H(below, new IdComparator(4));
                        int scrollOrdinal = view.scrollDirection.ordinal();
                        List ordered;
                        // Each scroll ordinal builds its own order from the on-screen, above and
                        // below groups; only ordinal 2 sorts the off-screen tiles with a
                        // ClipDistanceComparator built on clip.
                        if (scrollOrdinal == 0) {
                            ArrayList aboveThenVisible = v5.m_2.D((Iterable) sortedAbove, onScreen);
                            ordered = v5.m_2.D((Iterable) sortedBelow, aboveThenVisible);
                        } else if (scrollOrdinal != 1) {
                            if (scrollOrdinal != 2) {
                                throw new kotlin.NoWhenBranchMatchedException();
                            }
                            Collection aboveCollection = (Collection) sortedAbove;
                            ordered = v5.m_2.D((Iterable) v5.m_2.H(v5.m_2.D((Iterable) sortedBelow, aboveCollection), new ClipDistanceComparator(2, clip)), onScreen);
                        } else {
                            ArrayList belowThenVisible = v5.m_2.D((Iterable) sortedBelow, onScreen);
                            ordered = v5.m_2.D((Iterable) sortedAbove, belowThenVisible);
                        }
                        // requestedTiles is replaced by this pass's tiles and pendingDraws is
                        // rebuilt from empty, so keys from an earlier pass that left the band are
                        // no longer drawn.
                        synchronized (view.lock) {
                            view.requestedTiles.clear();
                            for (SecureRenderTileSpec spec : (Iterable<SecureRenderTileSpec>) tiles) {
                                view.requestedTiles.put(spec.key, spec);
                            }
                            view.pendingDraws.clear();
                            ArrayDeque uploadQueue = view.uploadQueue;
                            // Keys already staged on uploadQueue are gathered first, so the check
                            // below is a set lookup per tile.
                            LinkedHashSet queuedKeys = new LinkedHashSet();
                            for (StagingTile stagingTile : (ArrayDeque<StagingTile>) uploadQueue) {
                                queuedKeys.add(stagingTile.spec.key);
                            }
                            for (SecureRenderTileSpec spec : (List<SecureRenderTileSpec>) ordered) {
                                SecureRenderTileKey key = spec.key;
                                // Keys are skipped if they are already uploaded, already staged,
                                // or being rasterized right now (lastTileKey), so that no tile is
                                // queued twice.
                                if (!view.uploadedKeys.contains(key) && !queuedKeys.contains(key) && !v5.s_2.b(key, view.lastTileKey)) {
                                    view.pendingDraws.addLast(key);
                                }
                            }
                        }
                        // A render and an upload pass are both requested even when pendingDraws
                        // ends up empty.
                        view.requestRender();
                        view.scheduleUpload();
                        return;
                    } else {
                        view.scheduleFrame();
                    }
                }
                return;
            }
            case 1:
                this.view.invalidatePosition();
                return;
            case 2: {
                SecureReaderSurfaceView view = this.view;
                byte[] zeroBuffer = SecureReaderSurfaceView.ZERO_BUFFER;
                v5.s_2.i(view, "this$0");
                // Does the same GL teardown as action 7, then asks the GL thread's looper to quit
                // once it has handled the messages already due.
                view.clearRenderFlags();
                view.destroyGl();
                view.glThread.quitSafely();
                return;
            }
            case 3:
                this.view.scheduleFrame();
                return;
            case 4: {
                SecureReaderSurfaceView view = this.view;
                byte[] zeroBuffer = SecureReaderSurfaceView.ZERO_BUFFER;
                v5.s_2.i(view, "this$0");
                // Removes any posted frameCallback and clears frameScheduled in the same step, so
                // neither is left behind without the other.
                view.removeCallbacks(view.frameCallback);
                view.frameScheduled = false;
                return;
            }
            case 5: {
                SecureReaderSurfaceView view = this.view;
                byte[] zeroBuffer = SecureReaderSurfaceView.ZERO_BUFFER;
                v5.s_2.i(view, "this$0");
                SecureTextView textView = view.anchorView;
                if (textView != null) {
                    v5.q_2 emptyKeys = v5.q_2.a;
                    // Eviction runs under the text view's lock, as every page cache access in this
                    // class does.
                    synchronized (textView.lock) {
                        TextPager textPager = textView.pageCache;
                        if (textPager != null) {
                            textPager.evictExcept(emptyKeys);
                        }
                    }
                }
                return;
            }
            case 6: {
                SecureReaderSurfaceView view = this.view;
                byte[] zeroBuffer = SecureReaderSurfaceView.ZERO_BUFFER;
                v5.s_2.i(view, "this$0");
                view.releaseTextures();
                view.drawFrame();
                return;
            }
            case 7: {
                SecureReaderSurfaceView view = this.view;
                byte[] zeroBuffer = SecureReaderSurfaceView.ZERO_BUFFER;
                v5.s_2.i(view, "this$0");
                view.clearRenderFlags();
                view.destroyGl();
                return;
            }
            case 8:
                this.view.scheduleFrame();
                return;
            case 9: {
                SecureReaderSurfaceView view = this.view;
                // Each round takes at most one tile under view.lock, rasterizes it with the lock
                // released, then reports the result back under the lock. The loop ends only
                // through the job == null branch.
                while (true) {
                    boolean staged;
                    u5.c_2 job;
                    synchronized (view.lock) {
                        int queued = view.uploadQueue.size();
                        staged = true;
                        // At most four rasterized tiles wait for upload at a time
                        if (queued >= 4) {
                            view.uploadPending = false;
                            job = null;
                        } else {
                            job = null;
                            while (!view.pendingDraws.isEmpty() && job == null) {
                                // Keys are taken from the front, so the order built by the
                                // planning pass decides which tile is rasterized first.
                                SecureRenderTileKey key = (SecureRenderTileKey) view.pendingDraws.removeFirst();
                                SecureRenderTileSpec spec = (SecureRenderTileSpec) view.requestedTiles.get(key);
                                // Keys that are no longer requested or already uploaded are
                                // dropped. While the anchor view is null, every key is dropped.
                                if (spec == null || view.uploadedKeys.contains(key)) {
                                    continue;
                                }
                                SecureTextView textView = view.anchorView;
                                if (textView == null) {
                                    continue;
                                }
                                // lastTileKey marks the key in flight so that a planning pass
                                // meanwhile does not queue it again.
                                view.lastTileKey = key;
                                job = new u5.c_2(textView, spec);
                            }
                            if (job == null) {
                                view.uploadPending = false;
                            }
                        }
                    }
                    // Reached with a full upload queue or nothing left to draw. evictExcept is
                    // given the storageId of every requested key, and then the loop ends.
                    if (job == null) {
                        LinkedHashSet storageIds;
                        // storageIds are collected under view.lock, and eviction takes
                        // textView.lock only after that is released, so this block never holds
                        // both locks at once.
                        synchronized (view.lock) {
                            Iterable keys = view.requestedTiles.keySet();
                            v5.s_2.h(keys, "<get-keys>(...)");
                            storageIds = new LinkedHashSet();
                            for (SecureRenderTileKey key : (Iterable<SecureRenderTileKey>) keys) {
                                storageIds.add(key.storageId);
                            }
                        }
                        SecureTextView textView = view.anchorView;
                        if (textView != null) {
                            synchronized (textView.lock) {
                                TextPager textPager = textView.pageCache;
                                if (textPager != null) {
                                    textPager.evictExcept(storageIds);
                                }
                            }
                        }
                        return;
                    }
                    SecureTextView textView = (SecureTextView) job.a;
                    SecureRenderTileSpec spec = (SecureRenderTileSpec) job.b;
                    Bitmap bitmap = null;
                    try {
                        int width = spec.key.width;
                        int tileHeight = spec.localBottom - spec.localTop;
                        if (tileHeight < 0) {
                            tileHeight = 0;
                        }
                        // The bitmap is spec width by tile height in ALPHA_8; if allocation runs
                        // out of memory, bitmap stays null and no pixels are produced.
                        bitmap = Bitmap.createBitmap(width, tileHeight, Bitmap.Config.ALPHA_8);
                    } catch (OutOfMemoryError e) {
                    }
                    ByteBuffer buffer;
                    if (bitmap != null) {
                        // Drawing is wrapped in a ReaderTileRaster trace section, and finally
                        // closes it even if drawCachedPage throws.
                        Trace.beginSection("ReaderTileRaster");
                        boolean drawn;
                        try {
                            drawn = textView.drawCachedPage(new Canvas(bitmap), spec);
                        } finally {
                            Trace.endSection();
                        }
                        // Pixels are copied only when drawCachedPage reports success; a copy that
                        // runs out of memory leaves buffer null.
                        if (drawn) {
                            try {
                                buffer = SecureReaderSurfaceView.copyAlphaPixels(bitmap);
                            } catch (OutOfMemoryError e) {
                                buffer = null;
                            }
                        } else {
                            buffer = null;
                        }
                    } else {
                        buffer = null;
                    }
                    // The bitmap is cleared before it is recycled on every path, so the rendered
                    // text does not stay in its memory.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.eraseColor(0);
                        bitmap.recycle();
                    }
                    synchronized (view.lock) {
                        // The in-flight marker is released here whether or not the tile gets
                        // staged.
                        view.lastTileKey = null;
                        // A tile is staged only if its key is still requested, since a planning
                        // pass may have replaced requestedTiles while it was being drawn.
                        if (buffer != null && view.requestedTiles.containsKey(spec.key)) {
                            view.uploadQueue.addLast(new StagingTile(spec, buffer));
                        } else {
                            if (bitmap != null) {
                                SecureRenderTileSpec current = (SecureRenderTileSpec) view.requestedTiles.get(spec.key);
                                // If drawing failed but a bitmap existed, and the requested spec
                                // for this key has since changed, the key goes to the front of
                                // pendingDraws so it is retried next with the new spec.
                                if (current != null && !v5.s_2.b(current, spec) && !view.uploadedKeys.contains(spec.key)) {
                                    view.pendingDraws.addFirst(spec.key);
                                }
                            }
                            staged = false;
                        }
                    }
                    // A buffer that is not staged is zero-filled before it is dropped.
                    if (!staged && buffer != null) {
                        SecureReaderSurfaceView.zeroFill(buffer);
                    }
                    // Only a staged tile triggers requestRender; either way the loop moves on to
                    // the next key.
                    if (staged) {
                        view.requestRender();
                    }
                }
            }
            default:
                this.view.scheduleFrame();
                return;
        }
    }
}
