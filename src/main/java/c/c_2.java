// Library name: androidx.activity.result.ActivityResultCallback under its obfuscated name; sub-interface.
package c;

import androidx.activity.result.ActivityResultCallback;

public interface c_2<O> extends ActivityResultCallback<O> {
    /** onActivityResult */
    void a(O result);

    @Override
    default void onActivityResult(O result) {
        // The library calls onActivityResult, and this default routes the call to a, so
        // implementers write only a.
        a(result);
    }
}
