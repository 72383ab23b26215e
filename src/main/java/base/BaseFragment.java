/*
 * Routes the superclass hooks w and G to onCreateView and onViewCreated, so subclasses override
 * readable method names. By default no view is made and nothing happens after it. The two host
 * lookups wrap getActivity for callers.
 */
package base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ProfileFragment's base: the androidx Fragment under its obfuscated name (a1.z_2, which
 * SettingsClickListener and LogoutAction use for K/O/f/i), with the two-argument onCreateView and
 * one-argument onViewCreated the Kotlin fragment overrides, and the host lookups its callbacks use.
 */
public abstract class BaseFragment extends a1.z_2 {

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated(View view) {
    }

    @Override
    public View w(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    @Override
    public void G(View view) {
        onViewCreated(view);
    }

    /** getActivity (UserUpdateHandler, DelimiterSearch). */
    public final android.app.Activity hostActivity() {
        // Null when the fragment is not attached.
        return getActivity();
    }

    /** getActivity as the FragmentActivity name ActionRunnable stores it in. */
    public final fragments.HostActivity getHostActivity() {
        android.app.Activity activity = getActivity();
        // Null both when the fragment is detached and when the host is a different Activity type,
        // so callers must check for null.
        return activity instanceof fragments.HostActivity ? (fragments.HostActivity) activity : null;
    }
}
