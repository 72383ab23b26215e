/*
 * Receives cached chapter text and passes it, with the stored index, to one of two ReaderActivity
 * prefetch methods chosen by replaceMode, then returns the NoValue singleton.
 */
package app.ui.callbacks;

import com.teltavik.app.ui.ReaderActivity;

import core.NoValue;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class ReaderTextConsumer extends Lambda implements Function1 {
    public final boolean replaceMode;
    public final ReaderActivity activity;
    public final int index;

    public ReaderTextConsumer(boolean z, ReaderActivity readerActivity, int i) {
        super(1);
        this.replaceMode = z;
        this.activity = readerActivity;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to String, and a null value passes through unchanged to the chosen
        // method.
        String cachedText = (String) obj;
        boolean z = this.replaceMode;
        int index = this.index;
        ReaderActivity readerActivity = this.activity;
        if (z) {
            ReaderActivity.prefetchNextOnScroll(index, readerActivity, cachedText);
        } else {
            ReaderActivity.prefetchPreviousChapter(index, readerActivity, cachedText);
        }
        return NoValue.INSTANCE;
    }
}
