// Library name: androidx.fragment.app.strictmode.Violation (invented name); a subclass of it.
package strictmode;

import androidx.fragment.app.Fragment;

public abstract class Violation extends androidx.fragment.app.strictmode.Violation {
    protected Violation(Fragment fragment, String message) {
        super(fragment, message);
    }
}
