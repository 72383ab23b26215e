// Library name: androidx.fragment.app.strictmode.FragmentStrictMode.Policy (invented name). The real class is final, so this holds one.
package strictmode;

import androidx.fragment.app.strictmode.FragmentStrictMode;

public final class Policy {
    public final FragmentStrictMode.Policy policy;

    public Policy(FragmentStrictMode.Policy policy) {
        this.policy = policy;
    }
}
