// Library name: androidx.fragment.app.strictmode.FragmentStrictMode (invented name). The app reads `policy` into an unused local (the class-initialisation side effect R8 left behind); it is the default policy when this class is first used.
package strictmode;

import androidx.fragment.app.strictmode.FragmentStrictMode;

public final class StrictMode {
    /** defaultPolicy */
    public static final Policy policy = new Policy(FragmentStrictMode.INSTANCE.getDefaultPolicy());

    private StrictMode() {
    }
}
