/*
 * Looks up binding and tvContent on the ReaderActivity when invoke runs, not at construction, so
 * the answer reflects the current layout. The result is always a non-null Integer.
 */
package app.ui.callbacks;

import databinding.ReaderBinding;
import com.teltavik.app.security.SecureTextView;
import com.teltavik.app.ui.ReaderActivity;
import functions.MemoryCallback;
import kotlin.jvm.internal.Lambda;
import runtime.NullChecks;

/**
 * Supplies the baseline of a text offset in the reader's content view,
 * or the fallback value when the offset is negative or has no baseline.
 */
public final class ReaderFallbackSupplier extends Lambda
        implements MemoryCallback {

    public final int charOffset;
    public final ReaderActivity activity;

    public final int fallback;

    public ReaderFallbackSupplier(int charOffset, int fallback, ReaderActivity activity) {
        super(0);
        this.charOffset = charOffset;
        this.activity = activity;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke() {
        Integer num;
        ReaderActivity readerActivity = this.activity;
        // A negative offset skips the view entirely. With fallback 120, offset -1 returns 120;
        // offset 50 returns the view's baseline for character 50, or 120 if the view gives null.
        Integer offset = this.charOffset >= 0 ? Integer.valueOf(this.charOffset) : null;
        int i = this.fallback;
        if (offset != null) {
            ReaderBinding binding = readerActivity.binding;
            // The binding must be set up before invoke runs with a non-negative offset.
            if (binding == null) {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
            SecureTextView view = binding.tvContent;
            NullChecks.checkExpression(view, "tvContent");
            num = view.getBaselineForOffset(offset.intValue());
        } else {
            num = null;
        }
        return num == null ? Integer.valueOf(i) : num;
    }
}
