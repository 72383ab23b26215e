// Library name: R8 API-30 outline under an androidx.core.view name: View.setImportantForContentCapture; hands on to the framework.
package m0;

import android.view.View;

public final class g2_2 {
    private g2_2() {
    }

    /** Keeps the view and its children out of content capture. */
    public static void j(View view) {
        view.setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_NO_EXCLUDE_DESCENDANTS);
    }
}
