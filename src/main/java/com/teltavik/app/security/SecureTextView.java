/*
 * Renders text as a custom view that paints each line itself rather than exposing it as text, in
 * one of two modes. In plain mode, setSecureText stores a string, onMeasure wraps it with
 * TextLayoutEngine, and onDraw paints each line at a fixed line height. In paged mode, bindLayout
 * supplies a TextPager and LineOffsetTracker; onDraw then fetches the pages overlapping the
 * visible part of the nearest ScrollView ancestor, or drawCachedPage paints one page tile for
 * surfaceView while surface rendering is on. Content and layout fields change under lock, and a
 * scroll listener lives on that ScrollView while paged content is bound. getOffsetForY and
 * getBaselineForOffset map between positions in that ScrollView and text offsets.
 */
package com.teltavik.app.security;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.builders.MapBuilder;
import kotlin.comparisons.ComparisonsKt;

import app.reader2.LineLayout;
import app.reader2.PageEntry;
import app.reader2.ScrollSyncListener;
import app.reader2.SecureRenderTileSpec;
import app.reader2.TextPager;
import app.reader2.LineOffsetTracker;

import app.text.TextLayoutEngine;

import v5.s_2;

public final class SecureTextView extends View {

    /**
     * Shared by measuring and both drawing paths; its size and color are only changed while
     * holding lock.
     */
    public final TextPaint textPaint;
    public String text = "";
    /**
     * Multiplier on the ascent-to-descent height in plain mode; if descent minus ascent is 24 px,
     * each line advances 36 px.
     */
    public float lineSpacing = 1.5f;
    /**
     * Wrapped lines for plain mode; an empty list makes the next onMeasure wrap the text again.
     */
    public List<String> lines = EmptyList.INSTANCE;
    public TextPager pageCache = null;
    public LineOffsetTracker layoutCache = null;
    /**
     * True after bindLayout and false after setSecureText; it selects the paged branches in
     * onMeasure and onDraw and makes getSecureText return an empty string.
     */
    public boolean secured = false;
    /**
     * Change counter incremented under lock by every setter that alters content, size, spacing or
     * the anti-OCR flag; it is never reset here.
     */
    public int layoutVersion = 0;
    public final Object lock = new Object();
    /**
     * Content width the current lines were wrapped for; zero forces a rewrap on the next measure.
     */
    public int layoutWidth = 0;
    /**
     * Plain-mode height cached by onMeasure and reused while no rewrap is needed.
     */
    public int measuredHeight = 0;
    public boolean antiOCREnabled = false;

    // Scroll sync state
    public ScrollSyncListener scrollListener = null;
    public ScrollView scrollContainer = null;
    /**
     * Container scroll position captured when the listener is attached.
     */
    public int savedScrollY = 0;
    /**
     * Reset to zero on attach and detach; onDraw reads it as a direction, drawing pages in
     * descending index order when positive and ascending otherwise.
     */
    public int lastPrefetchKey = 0;
    /** The class's $stable constant, as ScrollSyncListener reads it. */
    public static final int NONE = 0;
    public SecureReaderSurfaceView surfaceView;
    /**
     * While true, onDraw paints nothing itself and only asks surfaceView for a new frame.
     */
    public boolean secureSurfaceEnabled = false;

    public SecureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Default size of 20 sp, converted to pixels with the current display metrics.
        textPaint.setTextSize(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 20f, getResources().getDisplayMetrics()));
        textPaint.setColor(0xFF333333);

        // Keeps the view out of accessibility, autofill and, from API 30, content capture, so
        // these services are not given the drawn text.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        setImportantForAutofill(IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setImportantForContentCapture(IMPORTANT_FOR_CONTENT_CAPTURE_NO_EXCLUDE_DESCENDANTS);
        }
        // No saved instance state and no long-press, so the content is neither persisted nor
        // offered for selection.
        setSaveEnabled(false);
        setLongClickable(false);
    }

    public void setSecureText(String content) {
        // Surface rendering is switched off and the listener dropped before the paged state is
        // cleared, so neither keeps working on the old pager.
        setSecureSurfaceRenderingEnabled(false);
        detachScrollListener();
        synchronized (lock) {
            pageCache = null;
            layoutCache = null;
            secured = false;
            text = content;
            lines = EmptyList.INSTANCE;
            measuredHeight = 0;
            layoutWidth = 0;
            layoutVersion++;
        }
        requestLayout();
        invalidate();
    }

    /**
     * Switches to paged mode; measured height then comes from the tracker, and the scroll listener
     * is attached after the lock is released.
     */
    public void bindLayout(TextPager pager, LineOffsetTracker layout) {
        synchronized (lock) {
            pageCache = pager;
            layoutCache = layout;
            secured = true;
            text = "";
            lines = EmptyList.INSTANCE;
            measuredHeight = 0;
            layoutWidth = 0;
            layoutVersion++;
        }
        attachScrollListener();
        requestLayout();
        invalidate();
    }

    public void setTextSizeSp(float sp) {
        synchronized (lock) {
            textPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
            // Emptying lines and zeroing layoutWidth forces a plain-mode rewrap at the new size;
            // paged height ignores this and comes from the tracker.
            lines = EmptyList.INSTANCE;
            layoutWidth = 0;
            layoutVersion++;
        }
        requestLayout();
        invalidate();
    }

    /**
     * Color affects only painting, so no relayout is requested; refreshContent redraws through
     * whichever path is active.
     */
    public void setTextColorValue(int color) {
        synchronized (lock) {
            textPaint.setColor(color);
        }
        refreshContent();
    }

    public void setLineSpacing(float spacing) {
        synchronized (lock) {
            lineSpacing = spacing;
            lines = EmptyList.INSTANCE;
            layoutWidth = 0;
            layoutVersion++;
        }
        requestLayout();
        invalidate();
    }

    public void setSecureSurfaceRenderingEnabled(boolean enabled) {
        // An unchanged enabled state still schedules a surface frame; a real change toggles the
        // surface's protected content and invalidates, so onDraw stops or resumes painting.
        if (secureSurfaceEnabled == enabled) {
            if (enabled && surfaceView != null) {
                surfaceView.scheduleFrame();
            }
            return;
        }
        secureSurfaceEnabled = enabled;
        if (surfaceView != null) {
            surfaceView.setProtectedContentVisible(enabled);
        }
        invalidate();
    }

    /**
     * Returns false and paints nothing unless paged content is bound, surface rendering is on and
     * the tile width matches the view width. It also returns false when no pager entry has the
     * tile's storageId, when that entry's index, start line or line count disagree with the spec,
     * or when fetchPage returns null.
     */
    public boolean drawCachedPage(Canvas canvas, SecureRenderTileSpec spec) {
        synchronized (lock) {
            LineOffsetTracker layout = layoutCache;
            TextPager pager = pageCache;
            if (layout == null || pager == null || !secureSurfaceEnabled || !secured
                    || spec.key.width != getWidth()) {
                return false;
            }

            int pageId = spec.key.storageId;
            PageEntry entry = null;
            // The pager's monitor is taken inside lock, the same order onDraw uses when reading
            // cacheScale.
            synchronized (pager) {
                for (PageEntry item : pager.entries) {
                    if (item.pageId == pageId) {
                        entry = item;
                        break;
                    }
                }
            }

            if (entry == null
                || entry.index != spec.logicalShardIndex
                || entry.startLine != spec.startLine
                || entry.lineCount != spec.lineCount) {
                return false;
            }

            List<String> pageLines = pager.fetchPage(entry.pageId, entry.version);
            if (pageLines == null) return false;

            canvas.drawColor(Color.TRANSPARENT);
            int state = canvas.save();
            // Shifts view coordinates into the tile and clips to its band; with localTop 800 and
            // localBottom 1600, a line whose top is 850 lands at tile y 50.
            canvas.translate(0f, -(float) spec.localTop);
            canvas.clipRect(0, spec.localTop, getWidth(), spec.localBottom);

            float x = getPaddingLeft();
            // Taking the minimum keeps the loop inside a fetched page that holds fewer lines than
            // the entry claims.
            int lineCount = Math.min(pageLines.size(), entry.lineCount);
            for (int i = 0; i < lineCount; i++) {
                int lineIndex = entry.startLine + i;
                String lineText = pageLines.get(i);
                if (lineText.length() > 0) {
                    float y = layout.getLineTop(lineIndex);
                    s_2.l(canvas, lineText, x, y, textPaint, lineIndex, antiOCREnabled);
                }
            }

            canvas.restoreToCount(state);
            return true;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Covers paged content bound while detached, when bindLayout found no ScrollView to listen
        // to.
        if (secured && scrollListener == null) {
            attachScrollListener();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        detachScrollListener();
        // Releases the pager's loaded pages once the view leaves the window.
        if (pageCache != null) {
            pageCache.clearLoaded();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Changed bounds move this view, so the surface must recompute where it draws.
        if (changed && secureSurfaceEnabled && surfaceView != null) {
            surfaceView.invalidatePosition();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is always taken straight from the spec; only the height depends on the mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();

        if (secured) {
            layoutWidth = contentWidth;
            LineOffsetTracker layout = layoutCache;
            // Paged height is the tracker's topOffset, or zero with no layout; padding is not
            // added.
            int contentHeight = layout != null && layout.lineLayout != null
                ? layout.lineLayout.topOffset
                : 0;
            setMeasuredDimension(width, contentHeight);
            return;
        }

        // Rewraps only on a width change or when no lines exist, so empty text is re-examined on
        // every measure.
        boolean reLayout = contentWidth != layoutWidth || lines.isEmpty();
        if (reLayout) {
            // Empty text or a non-positive content width yields no lines and a height of zero,
            // with no padding.
            if (text.length() == 0 || contentWidth <= 0) {
                lines = EmptyList.INSTANCE;
            } else {
                lines = TextLayoutEngine.layout(text, textPaint, contentWidth).lines;
            }
            layoutWidth = contentWidth;

            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float lineHeight = (fm.descent - fm.ascent) * lineSpacing;
            // With padding 40 top and bottom, 30 lines and a 36 px line height, the height is 40 +
            // 1080 + 40 = 1160.
            measuredHeight = !lines.isEmpty()
                ? (int) (getPaddingTop() + lines.size() * lineHeight + getPaddingBottom())
                : 0;
        }

        setMeasuredDimension(width, measuredHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (secureSurfaceEnabled) {
            if (surfaceView != null) surfaceView.scheduleFrame();
            return;
        }

        if (secured) {
            synchronized (lock) {
                LineOffsetTracker layout = layoutCache;
                TextPager pager = pageCache;
                if (layout == null || pager == null) return;

                LineLayout lineLayout = layout.lineLayout;
                if (lineLayout == null || lineLayout.lineCount == 0) return;

                Rect clip = new Rect();
                // A view with no visible part frees its loaded pages and draws nothing.
                boolean visible = getLocalVisibleRect(clip);
                if (!visible || clip.height() <= 0) {
                    pager.clearLoaded();
                    return;
                }

                // clip.top is how far the view's top is scrolled out of sight, clamped at zero.
                int scrollY = clip.top;
                if (scrollY < 0) scrollY = 0;

                int visibleHeight = clip.height();
                int bottom = getHeight();
                // Caps the height so the line range never runs past the view's bottom edge.
                if (visibleHeight > bottom - scrollY) visibleHeight = bottom - scrollY;

                var range = layout.getLineRange(scrollY, visibleHeight);
                List<PageEntry> visiblePages = pager.pagesInRange(range);

                Set<Integer> visibleIds = new LinkedHashSet<Integer>();
                for (PageEntry p : visiblePages) {
                    visibleIds.add(p.index);
                }

                // Widen the visible range by the pager's cache scale
                float cacheScale;
                synchronized (pager) {
                    cacheScale = pager.cacheScale;
                }
                // With visibleHeight 1000, cacheScale 0.5 and scrollY 200, preHeight is 500,
                // preScrollY clamps to 0, and preEnd is 1700 or the view height if that is
                // smaller.
                int preHeight = (int) (visibleHeight * cacheScale);
                int preScrollY = scrollY - preHeight;
                if (preScrollY < 0) preScrollY = 0;
                int preEnd = scrollY + visibleHeight + preHeight;
                if (preEnd > getHeight()) preEnd = getHeight();
                int preVisibleHeight = preEnd - preScrollY;
                // At least one pixel, so the line range query never gets an empty or negative
                // height.
                if (preVisibleHeight < 1) preVisibleHeight = 1;

                var preRange = layout.getLineRange(preScrollY, preVisibleHeight);
                List<PageEntry> prePages = pager.pagesInRange(preRange);
                Set<Integer> preIds = new LinkedHashSet<Integer>();
                for (PageEntry p : prePages) {
                    preIds.add(p.index);
                }

                // Pages are identified by index here; the returned map is looked up by the same
                // index below.
                java.util.Map<Integer, List<String>> pageData = pager.prefetch(visibleIds, preIds);

                int viewTop = scrollY;
                int viewBottom = scrollY + visibleHeight;
                float x = getPaddingLeft();

                LinkedHashMap<Integer, PageEntry> byId = new LinkedHashMap<Integer, PageEntry>();
                for (PageEntry p : visiblePages) {
                    byId.put(p.index, p);
                }
                int direction = lastPrefetchKey;
                // Sets the painting order of the visible pages from lastPrefetchKey.
                List<Integer> sorted = direction > 0
                    ? CollectionsKt.sortedWith(visibleIds, (Comparator) ComparisonsKt.reverseOrder())
                    : direction < 0 ? CollectionsKt.sorted(visibleIds) : CollectionsKt.sorted(visibleIds);
                for (Number pidObj : sorted) {
                    int pid = pidObj.intValue();
                    List<String> pageLines = pageData.get(pid);
                    PageEntry pe = byId.get(pid);
                    // Only pages found by the visible range are drawn; prefetch-only pages are
                    // skipped.
                    if (pe == null) continue;

                    int startLine = pe.startLine;
                    int numLines = pe.lineCount;

                    if (pageLines != null) {
                        int lineIdx = startLine;
                        int plSize = pageLines.size();
                        for (int li = 0; li < plSize; li++) {
                            int lineIndex = lineIdx + li;
                            float y = layout.getLineTop(lineIndex);
                            // Only lines whose top lies in the visible band are painted, and empty
                            // lines are skipped.
                            if (y < viewTop || y >= viewBottom) continue;
                            if (pageLines.get(li).length() == 0) continue;
                            s_2.l(canvas, pageLines.get(li), x, y, textPaint, lineIndex, antiOCREnabled);
                        }
                    } else {
                        // With no data for a page, a fixed message is drawn in each visible line
                        // slot, limited by both the entry's line count and the lines left in the
                        // layout.
                        int maxLines = Math.min(numLines,
                            (layout.lineLayout != null ? layout.lineLayout.lineCount : 0) - startLine);
                        for (int li = 0; li < maxLines; li++) {
                            int lineIndex = startLine + li;
                            float y = layout.getLineTop(lineIndex);
                            if (y < viewTop || y >= viewBottom) continue;
                            String loadingText = "[内容加载失败，请重试]";
                            canvas.drawText(loadingText, x, y, textPaint);
                        }
                    }
                }
            }
        } else if (!lines.isEmpty()) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float lineHeight = (fm.descent - fm.ascent) * lineSpacing;
            float x = getPaddingLeft();
            // The first baseline sits one ascent below the top padding; with padding 40 and ascent
            // -19 it is at 59.
            float y = getPaddingTop() - fm.ascent;
            int i = 0;
            for (String line : lines) {
                if (line.length() > 0) {
                    s_2.l(canvas, line, x, y, textPaint, i, antiOCREnabled);
                }
                y += lineHeight;
                i++;
            }
        }
    }

    public boolean getAntiOCREnabled() {
        return antiOCREnabled;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public int getRenderTextColor$app_release() {
        return textPaint.getColor();
    }

    public int getSecureContainerScrollY$app_release() {
        // Prefers the container captured at attach, otherwise searches the ancestors, and reports
        // zero when there is none.
        ScrollView container = scrollContainer != null ? scrollContainer : findScrollView();
        return container != null ? container.getScrollY() : 0;
    }

    public int getDocumentBottomScrollY() {
        // Gives the view's bottom edge in the ScrollView's content coordinates, or just its height
        // when no ScrollView encloses it.
        ScrollView container = findScrollView();
        if (container == null) return getHeight();
        int containerScrolly = getTopOffsetIn(container);
        int y = getHeight();
        return containerScrolly + y;
    }

    public String getSecureText() {
        // Paged content never exposes text, and text is emptied when paged content is bound.
        return secured ? "" : text;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        // Hides the text and description, reports a generic View class, and removes copy, cut,
        // select, selection and long-click actions.
        super.onInitializeAccessibilityNodeInfo(info);
        info.setText(null);
        info.setContentDescription(null);
        info.setClassName("android.view.View");
        info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_COPY);
        info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CUT);
        info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SELECT);
        info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_SELECTION);
        info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_LONG_CLICK);
        info.setLongClickable(false);
    }

    public void setAntiOCREnabled(boolean enabled) {
        // Returns early when the flag is unchanged; a change only needs a redraw, not a relayout.
        if (antiOCREnabled == enabled) return;
        synchronized (lock) {
            antiOCREnabled = enabled;
            layoutVersion++;
        }
        refreshContent();
    }

    public void refreshContent() {
        if (secureSurfaceEnabled) {
            if (surfaceView != null) surfaceView.scheduleFrame();
        } else {
            // Defers the redraw to the next animation frame.
            postInvalidateOnAnimation();
        }
    }

    public void attachScrollListener() {
        // Detaching first keeps at most one listener registered; with no ScrollView ancestor, none
        // is attached.
        detachScrollListener();

        ScrollView sv = findScrollView();
        if (sv == null) return;
        scrollContainer = sv;
        savedScrollY = sv.getScrollY();
        lastPrefetchKey = 0;

        scrollListener = new ScrollSyncListener(this);
        ViewTreeObserver vto = sv.getViewTreeObserver();
        vto.addOnScrollChangedListener(scrollListener);
    }

    public void detachScrollListener() {
        if (scrollListener == null) return;
        // Unregisters from the container the listener was added to, not from the current ancestor.
        ScrollView sv = scrollContainer;
        if (sv != null) {
            ViewTreeObserver vto = sv.getViewTreeObserver();
            if (vto != null) {
                vto.removeOnScrollChangedListener(scrollListener);
            }
        }
        scrollListener = null;
        scrollContainer = null;
        lastPrefetchKey = 0;
    }

    public Integer getOffsetForY(int y) {
        LineOffsetTracker layout = layoutCache;
        if (layout == null) return null;

        // Account for the view's position within its nearest scrollable ancestor
        ScrollView scroll = findScrollView();
        int topOffset = scroll != null ? getTopOffsetIn(scroll) : 0;
        // y is in the ScrollView's content coordinates and is moved into view coordinates, clamped
        // at zero.
        int adjustedY = y - topOffset;
        if (adjustedY < 0) adjustedY = 0;

        // Pick the line whose top is nearest to adjustedY
        int lineIndex = 0;
        LineLayout la = layout.lineLayout;
        if (la != null && la.lineCount != 0) {
            float[] tops = la.lineTops;
            int next = LineOffsetTracker.findLineIndex(tops, (float) adjustedY);
            if (next >= la.lineCount) {
                lineIndex = la.lineCount - 1;
            } else if (next != 0) {
                lineIndex = next - 1;
                float dUp = (float) adjustedY - tops[lineIndex];
                float dDown = tops[next] - (float) adjustedY;
                // On a tie, the upper line is kept.
                if (!(dUp <= dDown)) {
                    lineIndex = next;
                }
            }
        }

        if (la != null && lineIndex >= 0 && lineIndex < la.lineCount) {
            int offset = la.lineStartOffsets[lineIndex];
            // A negative start offset yields null.
            return offset >= 0 ? offset : null;
        }
        return null;
    }

    /**
     * Scans lines in order, skipping those with negative offsets. An offset inside a line picks
     * that line, one in a gap picks the line before, one before the first line picks the first,
     * and one past all lines picks the last.
     */
    public Integer getBaselineForOffset(int offset) {
        LineOffsetTracker layout = layoutCache;
        if (layout == null) return null;

        int line = -1;
        LineLayout la = layout.lineLayout;
        if (la != null && offset >= 0) {
            int n = la.lineCount;
            for (int i = 0; i < n; i++) {
                int start = la.lineStartOffsets[i];
                int end = la.lineEndOffsets[i];
                if (start < 0 || end < 0) continue;
                if (start <= offset && offset < end) { line = i; break; }
                if (offset < start) { if (line < 0) line = i; break; }
                line = i;
            }
        }

        if (line >= 0) {
            // Adds the (negative) ascent to the line top and shifts into ScrollView coordinates;
            // with top 100, ascent -19 and an offset of 300, the result is 381, clamped at zero.
            int y = (int) (layout.getLineTop(line)
                + textPaint.getFontMetrics().ascent);
            ScrollView scroll = findScrollView();
            if (scroll != null) {
                y += getTopOffsetIn(scroll);
            }
            return y >= 0 ? y : 0;
        }
        return null;
    }

    public ScrollView findScrollView() {
        // Returns the nearest ScrollView ancestor, or null if there is none.
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof ScrollView) return (ScrollView) parent;
            parent = parent.getParent();
        }
        return null;
    }

    public int getTopOffsetIn(ScrollView sv) {
        int offset = 0;
        android.view.View child = this;
        // Sums the top of this view and each ancestor below sv; if sv is not an ancestor, the sum
        // runs up to the root.
        while (child != null && child != sv) {
            offset += child.getTop();
            ViewParent p = child.getParent();
            child = (p instanceof android.view.View) ? (android.view.View) p : null;
        }
        return offset;
    }
}
