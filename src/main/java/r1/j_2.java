// Library name: androidx.core.os.CancellationSignal.OnCancelListener under its obfuscated name; sub-interface.
// R8 merged SwipeRefreshLayout.OnRefreshListener into it (the feed passes MultiCallback kind 6 as
// its pull-to-refresh listener), so both hand on to c().
package r1;

import androidx.core.os.CancellationSignal;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * One callback that serves both cancellation and pull-to-refresh: implementers write only c(), and
 * onCancel and onRefresh both lead to it, so one object can be registered as either listener.
 */
public interface j_2 extends CancellationSignal.OnCancelListener, SwipeRefreshLayout.OnRefreshListener {
    /** onCancel, onRefresh */
    void c();

    @Override
    default void onCancel() {
        c();
    }

    @Override
    default void onRefresh() {
        // c() is not told which event called it, so its work must suit both a refresh and a
        // cancel.
        c();
    }
}
