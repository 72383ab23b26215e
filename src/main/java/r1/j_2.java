// Library name: androidx.core.os.CancellationSignal.OnCancelListener under its obfuscated name; sub-interface.
package r1;

import androidx.core.os.CancellationSignal;

public interface j_2 extends CancellationSignal.OnCancelListener {
    /** onCancel */
    void c();

    @Override
    default void onCancel() {
        c();
    }
}
