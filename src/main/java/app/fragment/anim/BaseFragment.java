/*
 * A base fragment whose framework callbacks are final and pass on to simpler overloads that drop
 * the saved-state bundle. Subclasses override the two-argument onCreateView and the one-argument
 * onViewCreated. The host helpers give plain names for getActivity, getContext and isAdded. The
 * base view setup always runs before the subclass hook.
 */
package app.fragment.anim;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The app's base fragment on androidx Fragment: subclasses override the two-argument
 * onCreateView and the one-argument onViewCreated; the host helpers stand for getActivity,
 * getContext and isAdded.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Final, so subclasses never see savedInstanceState and build their view from the inflater
        // and the container alone.
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The default null means the fragment has no view.
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Fragment's own setup runs before the subclass hook.
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    public void onViewCreated(View view) {
    }

    public final Activity getHostActivity() {
        return getActivity();
    }

    public final Context getHostContext() {
        return getContext();
    }

    public final boolean isActive() {
        // isAdded is true from the time the fragment is added to an activity until it is removed.
        return isAdded();
    }

    public final boolean isAttached() {
        // Same result as isActive.
        return isAdded();
    }
}
