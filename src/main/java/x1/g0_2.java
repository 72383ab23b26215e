// Library name: androidx.viewbinding.ViewBindings + kotlin.text.CharsKt + kotlinx.coroutines.JobKt merged under one obfuscated name.
package x1;

import android.view.View;

public class g0_2 {
    protected g0_2() {
    }

    /** ViewBindings.findChildViewById */
    public static View v(View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }

    /** CharsKt.isWhitespace */
    public static boolean O(char c) {
        return kotlin.text.CharsKt.isWhitespace(c);
    }

    /** JobKt.ensureActive(context) */
    public static void s(kotlin.coroutines.CoroutineContext context) {
        kotlinx.coroutines.JobKt.ensureActive(context);
    }
}
