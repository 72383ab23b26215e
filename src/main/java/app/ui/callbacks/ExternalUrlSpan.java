/*
 * Link span whose click passes the span's URL and the stored Context to DialogUtils.openUrl,
 * replacing URLSpan's default click handling.
 */
package app.ui.callbacks;

import android.content.Context;
import android.text.style.URLSpan;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ExternalUrlSpan extends URLSpan {
    public final Context context;

    public ExternalUrlSpan(Context context, String str) {
        super(str);
        this.context = context;
    }

    @Override
    public final void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        DialogUtils.openUrl(this.context, getURL());
    }
}
