/*
 * Places an earlier text segment in the reader once the rolling window text is ready. If the
 * segment already has a recorded offset, that offset is reused, but when it is at or past the
 * limit nothing happens. Otherwise the segment and a newline are inserted into the secured text
 * view under its lock, and every recorded offset is shifted by the segment length plus two. A
 * scroll target is then computed from the old scroll position plus the value the insert returned.
 * Finally a new masked buffer of segment and window text replaces the previous one and the pending
 * buffer is wiped. Either a scroll after layout or a plain UI update is then scheduled.
 */
package app.ui.callbacks;

import com.teltavik.app.security.SecureTextView;
import com.teltavik.app.ui.ReaderActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.prefs.AppPreferences;
import databinding.ReaderBinding;
import app.reader2.LineOffsetTracker;
import app.reader2.TextPager;
import app.reader2.SecureTextBuffer;
import u5.Unit;
import v5.Intrinsics;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Ref;

public final class ReaderPaginationAction extends Lambda implements Function1 {
    public final ReaderActivity activity;
    public final int index;
    /**
     * A recorded offset at or beyond this value makes the action return without changing anything.
     */
    public final int limit;
    public final String text;
    public final SecureTextBuffer pending;

    public ReaderPaginationAction(ReaderActivity readerActivity, int i, int i2, String str, SecureTextBuffer secureTextBuffer) {
        super(1);
        this.activity = readerActivity;
        this.index = i;
        this.limit = i2;
        this.text = str;
        this.pending = secureTextBuffer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "rollingWindowText");
        ReaderActivity readerActivity = this.activity;
        // Offset of this segment inside the loaded text, present only if it was placed before.
        Integer num = (Integer) readerActivity.segmentOffsets.get(this.index);
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        int iIntValue = 0;
        if (num != null) {
            if (num.intValue() >= this.limit) {
                return Unit.INSTANCE;
            }
            iIntValue = num.intValue();
        } else {
            // Matches the segment plus the two newlines placed before the window text in the new
            // buffer; a 100-character segment shifts every offset by 102.
            int length = this.text.length() + 2;
            ReaderBinding readerBinding = readerActivity.binding;
            if (readerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Captured before inserting, so the scroll can be corrected by the amount the insert
            // reports.
            int scrollY = readerBinding.scrollView.getScrollY();
            ReaderBinding readerBinding2 = readerActivity.binding;
            if (readerBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            SecureTextView secureTextView = readerBinding2.tvContent;
            String str2 = this.text + '\n';
            secureTextView.getClass();
            Intrinsics.checkNotNullParameter(str2, "plaintextWithTrailingGap");
            Object obj2 = secureTextView.lock;
            Integer numInsertText = null;
            // Both caches and the secured flag are read under the view's lock; if any is missing
            // or false, nothing is inserted and the action returns below.
            synchronized (obj2) {
                TextPager pageCache = secureTextView.pageCache;
                if (pageCache != null) {
                    LineOffsetTracker layoutCache = secureTextView.layoutCache;
                    if (layoutCache != null && secureTextView.secured) {
                        // Available text width, clamped to at least 1 px so a view not yet laid
                        // out never passes zero or a negative width.
                        int width = (secureTextView.getWidth() - secureTextView.getPaddingLeft()) - secureTextView.getPaddingRight();
                        if (width < 1) {
                            width = 1;
                        }
                        numInsertText = pageCache.insertText(str2, length, secureTextView.textPaint, width, layoutCache);
                    }
                }
            }
            Integer num2 = null;
            if (numInsertText != null) {
                int iIntValue2 = numInsertText.intValue();
                // Layout and refresh run outside the lock and only after a successful insert.
                secureTextView.requestLayout();
                secureTextView.refreshContent();
                num2 = Integer.valueOf(iIntValue2);
            }
            if (num2 == null) {
                return Unit.INSTANCE;
            }
            int iIntValue3 = num2.intValue();
            // The chapter was prepended, so every known offset moves down by the inserted length
            LinkedHashMap linkedHashMap = readerActivity.segmentOffsets;
            // Offsets are rebuilt in a copy and then written back, so the map is not changed while
            // it is being iterated.
            LinkedHashMap linkedHashMap2 = new LinkedHashMap(Intrinsics.mapCapacity(linkedHashMap.size()));
            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                linkedHashMap2.put(entry.getKey(), Integer.valueOf(((Number) entry.getValue()).intValue() + length));
            }
            readerActivity.segmentOffsets.clear();
            readerActivity.segmentOffsets.putAll(linkedHashMap2);
            // The new segment now sits at offset 0, above every other segment.
            readerActivity.segmentOffsets.put(this.index, 0);
            // Worked example: scrollY 300 and an insert result of 450 give a target of 750.
            objectRef.element = Integer.valueOf(scrollY + iIntValue3);
        }
        SecureRandom secureRandom = SecureTextBuffer.RANDOM;
        SecureTextBuffer secureTextBufferMaskText = AppPreferences.maskText(this.text + "\n\n" + str);
        // The previous pending buffer is wiped only after the new masked buffer has been built.
        this.pending.wipe();
        readerActivity.textBuffer = secureTextBufferMaskText;
        readerActivity.firstLoadedSegment = this.index;
        // 0 when the segment was just inserted, otherwise its recorded offset.
        readerActivity.textOffsetBase = iIntValue;
        readerActivity.checkNextSegmentStart();
        if (objectRef.element != null) {
            // With a scroll target, the update waits for the next layout; without one it is
            // scheduled directly.
            readerActivity.runAfterLayout(new ScrollTargetSupplier(6, objectRef), new ReaderActionLambda(1, readerActivity));
        } else {
            readerActivity.scheduleUiUpdate(null);
        }
        return Unit.INSTANCE;
    }
}
