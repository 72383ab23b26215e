// Library name: androidx.appcompat.app.AppCompatDialog under its obfuscated name. An interface, because the dialogs that stand for it (f.m_2 AlertDialog, n3.h_2 BottomSheetDialog) must each extend their own real class; both already have these two methods from Dialog.
package f;

import android.view.View;

public interface j0_2 {
    void dismiss();

    <T extends View> T findViewById(int id);
}
