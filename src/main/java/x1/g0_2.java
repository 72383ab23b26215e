// Library name: androidx.viewbinding.ViewBindings + kotlin.text.CharsKt + kotlinx.coroutines.JobKt merged under one obfuscated name.
package x1;

import android.view.View;
import android.view.ViewGroup;

public class g0_2 {
    protected g0_2() {
    }

    /**
     * ViewBindings.findChildViewById. androidx.viewbinding is not on the class path, so this is its
     * five-line body over the android.view API.
     */
    public static View v(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int index = 0; index < group.getChildCount(); index++) {
            View view = group.getChildAt(index).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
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
