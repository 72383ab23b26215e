/*
 * Takes a chapter title and puts the title, two newlines and the stored chapter text into the
 * reader activity, keeping its per-segment offset map in step. A recorded offset that matches the
 * computed one only swaps the masked buffer and schedules a UI update. With no recorded offset, it
 * first tries to append to the view's page cache under the view lock. Otherwise, or if that append
 * changes nothing, it rebases the offset map and reloads the whole text. Every path records
 * position as the last loaded segment and calls checkNextSegmentStart.
 */
package app.reader;

import android.view.View;

import app.reader2.LineOffsetTracker;
import app.reader2.SecureTextBuffer;
import app.reader2.TextPager;
import app.ui.callbacks.ReaderLayoutListener;
import com.teltavik.app.security.SecureTextView;
import com.teltavik.app.ui.ReaderActivity;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import util.HttpUtils;
import functions.PortProbe;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import databinding.ReaderBinding;
import core.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.prefs.AppPreferences;

public final class ReaderTextUpdater extends Lambda implements PortProbe {
    /**
     * position keys segmentOffsets. pageState is the previous SecureTextBuffer, wiped only on the
     * non-reload paths. offset is the nullable Integer handed to showChapterText, and its
     * null-ness is passed as a separate flag.
     */
    public final String suffix; public final int position; public final Object activity, pageState; public final Serializable offset;
    public ReaderTextUpdater(ReaderActivity activity, int position, String suffix, SecureTextBuffer requestState, Integer translatedContent) { super(1); this.activity = activity; this.position = position; this.suffix = suffix; this.pageState = requestState; this.offset = translatedContent; }
    @Override
    public final Object invoke(Object obj) {
        String returnedTitle = (String) obj;
        Intrinsics.checkNotNullParameter(returnedTitle, "rollingText");
        // Gives where the body starts after the title and two newlines: a 4-character title with
        // textOffsetBase 100 gives 106.
        int chapterStordOffset = returnedTitle.length() + 2 + ((ReaderActivity) this.activity).textOffsetBase;
        Integer existingOffset = (Integer) ((ReaderActivity) this.activity).segmentOffsets.get(position);
        // shouldAppend holds only when an offset is recorded and equals the computed one; a
        // missing entry makes offset fall back to the computed value.
        boolean shouldAppend = existingOffset == null ? false : existingOffset.intValue() == chapterStordOffset;
        int offset = (existingOffset != null ? existingOffset.intValue() : chapterStordOffset)
                ;
        String newContent = returnedTitle + "\n\n" + this.suffix;
        appended: {
            if (!shouldAppend) {
                reload: {
                    if (existingOffset == null) {
                        ReaderBinding binding = ((ReaderActivity) this.activity).binding;
                        // binding must already be set; an unset binding throws here, before any
                        // activity state changes.
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        SecureTextView view = binding.tvContent;
                        String appendedText = HttpUtils.join(StringsKt.take("\n\n", 1), this.suffix);
                        // With the same example, a 4-character title and base 100 give 105.
                        int appendOffset = ((ReaderActivity) this.activity).textOffsetBase + returnedTitle.length() + 1;
                        boolean changed;
                        // Appending in place needs a pager, a tracker and a finished layout; otherwise reload
                        synchronized (view.lock) {
                            TextPager pager = view.pageCache;
                            if (pager == null) break reload;
                            LineOffsetTracker tracker = view.layoutCache;
                            if (tracker == null) break reload;
                            if (!view.secured) break reload;
                            int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                            // Clamping to one keeps the width passed to appendText positive for a
                            // view that is not yet measured or is padded wider than itself.
                            if (width < 1) width = 1;
                            changed = pager.appendText(appendedText, appendOffset, view.textPaint, width, tracker);
                        }
                        if (changed) {
                            view.requestLayout();
                            view.refreshContent();
                        }
                        // If the pager is unchanged, control falls through to the full reload
                        // below. If it changed, control jumps to the buffer swap with shouldAppend
                        // false.
                        if (changed) break appended;
                    }
                }
                // Full reload: keep only offsets of loaded chapters, shifted back by the current scroll offset
                ((ReaderActivity) this.activity).lastLoadedSegment = this.position;
                ((ReaderActivity) activity).segmentOffsets.put(position, chapterStordOffset);
                // Offsets outside the loaded range firstLoadedSegment to lastLoadedSegment are
                // dropped. The rest shift back by the scroll offset, which then resets to 0.
                ReaderActivity r = (ReaderActivity) activity;
                int count = r.textOffsetBase;
                LinkedHashMap offsets = r.segmentOffsets;
                LinkedHashMap hashMap = new LinkedHashMap<>();
                // Example: base 100, offsets {3=40, 4=106}, first and last loaded both 4. Entry 3
                // is dropped, and entry 4 becomes 6 after the shift below.
                for (Map.Entry entry : (Set<Map.Entry>) offsets.entrySet()) {
                    int key = ((Number) entry.getKey()).intValue();
                    int v1 = r.firstLoadedSegment;
                    boolean v2 = key <= r.lastLoadedSegment;
                    if ((v2) & (v1 <= key)) {
                        hashMap.put(entry.getKey(), entry.getValue());
                    }
                }
                Map result = new LinkedHashMap<>(runtime.Intrinsics.mapCapacity(hashMap.size()));
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    Object entryKey = entry.getKey();
                    int newValue = ((Number) entry.getValue()).intValue() - count;
                    // Clamping keeps an offset that lay before the base from going negative.
                    if (newValue < 0) newValue = 0;
                    result.put(entryKey, newValue);
                }
                ((ReaderActivity) this.activity).textOffsetBase = 0;
                ((ReaderActivity) this.activity).segmentOffsets.clear();
                ((ReaderActivity) this.activity).segmentOffsets.putAll(result);
                ((ReaderActivity) this.activity).checkNextSegmentStart();
                ((ReaderActivity) this.activity).showChapterText(newContent, ((ReaderActivity) this.activity).totalWordCount, newContent.length(), (Integer) this.offset, this.offset == null, false);
                ReaderBinding binding = ((ReaderActivity) this.activity).binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View root = binding.tvContent;
                Intrinsics.checkNotNullExpressionValue(root, "tvContent");
                // The reload path adds a kind 1 listener and returns before the buffer swap, so
                // the old pageState is not wiped on this path.
                root.addOnLayoutChangeListener(new ReaderLayoutListener(1, (ReaderActivity) activity));
                return Unit.INSTANCE;
            }
        }
        SecureRandom secureRandom = SecureTextBuffer.RANDOM;
        // Reached from the matching-offset case or a successful in-place append; in both, offset
        // equals chapterStordOffset. The old buffer is wiped before the new masked one is stored.
        SecureTextBuffer b = AppPreferences.maskText(newContent);
        ((SecureTextBuffer) pageState).wipe();
        ((ReaderActivity) this.activity).textBuffer = b;
        ((ReaderActivity) this.activity).lastLoadedSegment = this.position;
        ((ReaderActivity) activity).segmentOffsets.put(position, offset);
        ((ReaderActivity) activity).checkNextSegmentStart();
        // The matching-offset case only schedules a UI update, while the in-place append waits for
        // the next layout through a kind 0 listener.
        if (shouldAppend) ((ReaderActivity) activity).scheduleUiUpdate(null); else {
            ReaderBinding binding = ((ReaderActivity) this.activity).binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View root = binding.tvContent;
            Intrinsics.checkNotNullExpressionValue(root, "tvContent");
            root.addOnLayoutChangeListener(new ReaderLayoutListener(0, (ReaderActivity) activity));
        }
        return Unit.INSTANCE;
    }
}
