/*
 * A no-argument function that reads a baseline from the reader's tvContent view for a stored
 * offset. Its two constructors differ only in argument order, and that order sets the mode. invoke
 * delegates to resolve, which looks up the binding at call time.
 */
package app.ui.callbacks;

import databinding.ReaderBinding;
import com.teltavik.app.security.SecureTextView;
import com.teltavik.app.ui.ReaderActivity;
import functions.MemoryCallback;
import kotlin.jvm.internal.Lambda;
import runtime.NullChecks;

/**
 * Supplies the baseline of a text offset in the reader's content view.
 * Mode 1 tolerates a missing offset and then yields null.
 */
public final class ReaderOffsetSupplier extends Lambda
        implements MemoryCallback {

    /**
     * Set to 0 by the (activity, offset) constructor and to 1 by the (offset, activity)
     * constructor.
     */
    public final int mode;
    public final ReaderActivity activity;

    public final Integer offset;

    public ReaderOffsetSupplier(ReaderActivity activity, Integer offset) {
        super(0);
        this.mode = 0;
        this.activity = activity;
        this.offset = offset;
    }

    public ReaderOffsetSupplier(Integer offset, ReaderActivity activity) {
        super(0);
        this.mode = 1;
        this.offset = offset;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return resolve();
    }

    public final Integer resolve() {
        ReaderActivity this$0 = this.activity;
        Integer num = this.offset;
        switch (this.mode) {
            case 0: {
                ReaderBinding binding = this$0.binding;
                if (binding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                // Mode 0 requires a non-null offset, because unboxing null here throws
                // NullPointerException. A missing binding fails even earlier, at the check above.
                int intValue = num;
                return binding.tvContent.getBaselineForOffset(intValue);
            }
            default: {
                Integer valueOf = null;
                if (num != null) {
                    ReaderBinding binding2 = this$0.binding;
                    if (binding2 == null) {
                        NullChecks.throwUninitialized("binding");
                        throw null;
                    }
                    SecureTextView view = binding2.tvContent;
                    NullChecks.checkExpression(view, "tvContent");
                    valueOf = view.getBaselineForOffset(num.intValue());
                }
                // The result is null either when the offset was null or when the view has no
                // baseline for it, so callers must handle both cases.
                return valueOf;
            }
        }
    }
}
