// Library name: com.google.android.material.bottomsheet.BottomSheetDialog under its obfuscated name; a subclass of it (also an f.j0_2, the AppCompatDialog name).
package n3;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class h_2 extends BottomSheetDialog implements f.j0_2 {
    public h_2(Context context) {
        super(context);
    }

    /**
     * The theme argument goes straight to BottomSheetDialog; the one-argument form leaves the
     * choice of theme to BottomSheetDialog.
     */
    public h_2(Context context, int theme) {
        super(context, theme);
    }
}
