/*
 * Trims ReaderActivity's rolling text after segments are added at one end. It replaces textBuffer
 * with a masked copy of the part that is kept and wipes the old buffer. Mode 0 drops the first
 * start characters and records a new first segment and offset base. Mode 1 keeps only the first
 * start minus 2 characters and records a new last segment. The shared BooleanRef is set to true
 * only when a trim happens.
 */
package app.ui.callbacks;

import app.prefs.AppPreferences;
import app.reader2.SecureTextBuffer;
import com.teltavik.app.ui.ReaderActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

import java.security.SecureRandom;

public final class RollingTextCallback extends Lambda implements Function1 {
    public final int mode;
    public final int start;
    public final ReaderActivity activity;
    public final int offset;
    public final int limit;
    public final Ref.BooleanRef callback;

    public RollingTextCallback(int start, ReaderActivity activity, int offset, int limit, Ref.BooleanRef callback) {
        super(1);
        this.mode = 0;
        this.start = start;
        this.activity = activity;
        this.offset = offset;
        this.limit = limit;
        this.callback = callback;
    }

    /**
     * Mode 1 constructor: the third argument becomes limit, stored later as lastLoadedSegment, and
     * offset is fixed at 2, the amount subtracted from start.
     */
    public RollingTextCallback(int start, ReaderActivity activity, int offset, Ref.BooleanRef callback) {
        super(1);
        this.mode = 1;
        this.start = start;
        this.offset = 2;
        this.activity = activity;
        this.limit = offset;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        String rollingText = (String) obj;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(rollingText, "rollingText");
                // Trims only when start lies within 1 to length-1. For example, start 400 on a
                // 1000-character text keeps the last 600 characters, while start 0 or start 1000
                // changes nothing and leaves the flag untouched.
                if (1 <= this.start && this.start < rollingText.length()) {
                    String substring = rollingText.substring(this.start);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    ReaderActivity readerActivity = this.activity;
                    SecureTextBuffer buffer = readerActivity.textBuffer;
                    SecureRandom secureRandom = SecureTextBuffer.RANDOM;
                    // Install the masked replacement before wiping the old buffer, so textBuffer
                    // never points at a wiped buffer.
                    readerActivity.textBuffer = AppPreferences.maskText(substring);
                    buffer.wipe();
                    // offset and limit are written as firstLoadedSegment and textOffsetBase only
                    // after the buffer swap.
                    this.activity.firstLoadedSegment = this.offset;
                    this.activity.textOffsetBase = this.limit;
                    this.callback.element = true;
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(rollingText, "rollingText");
                // Example: start 500 keeps the first 498 characters. If start minus 2 exceeds the
                // length, it is clamped, so the whole text is re-masked and the flag is still set;
                // a result of 0 or below skips the trim.
                int clampedOffset = RangesKt.coerceIn(this.start - this.offset, 0, rollingText.length());
                if (clampedOffset > 0) {
                    String substring2 = rollingText.substring(0, clampedOffset);
                    Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                    ReaderActivity readerActivity2 = this.activity;
                    SecureTextBuffer buffer2 = readerActivity2.textBuffer;
                    SecureRandom secureRandom2 = SecureTextBuffer.RANDOM;
                    readerActivity2.textBuffer = AppPreferences.maskText(substring2);
                    buffer2.wipe();
                    this.activity.lastLoadedSegment = this.limit;
                    this.callback.element = true;
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
