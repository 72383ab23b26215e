// Library name: androidx.fragment.app.Fragment under its obfuscated name; maps the obfuscated lifecycle methods and accessors to the real ones.
package a1;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Sends the framework lifecycle callbacks on to short-named hooks that subclasses override, and
 * gives final short-named accessors for the host, context and resources.
 */
public abstract class z_2 extends Fragment {
    /**
     * mCalled. Subclasses set it where the original called super; the real flag is set by the
     * super calls below, so this copy is only written, never read.
     */
    public boolean I;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // savedInstanceState is dropped; w sees only the inflater and the container.
        return w(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base class finishes its own view setup before the subclass hook G runs.
        super.onViewCreated(view, savedInstanceState);
        G(view);
    }

    @Override
    public void onResume() {
        // The super call is what sets the fragment's real called flag; without it the fragment
        // manager throws SuperNotCalledException.
        super.onResume();
        C();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        y();
    }

    /** onCreateView */
    public View w(LayoutInflater inflater, ViewGroup container) {
        // The default passes a null bundle to Fragment.onCreateView, which returns null unless a
        // layout id was given to the Fragment constructor.
        return super.onCreateView(inflater, container, null);
    }

    /** onViewCreated */
    public void G(View view) {
    }

    /** onResume */
    public void C() {
    }

    /** onDestroyView */
    public void y() {
    }

    /** getActivity; every app activity is a c0_2 (see c0_2). */
    public final c0_2 f() {
        // getActivity is null when the fragment is detached, so this can return null; a host that
        // is not a c0_2 throws ClassCastException.
        return (c0_2) getActivity();
    }

    /** getContext */
    public final Context i() {
        return getContext();
    }

    /** requireContext */
    public final Context K() {
        // Unlike i, throws IllegalStateException when the fragment is not attached to a context.
        return requireContext();
    }

    /** getResources */
    public final Resources l() {
        return getResources();
    }

    /** getString */
    public final String m(int resId) {
        return getString(resId);
    }

    /** startActivity */
    public final void O(Intent intent) {
        startActivity(intent);
    }
}
