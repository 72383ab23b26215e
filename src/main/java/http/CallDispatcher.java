// Library name: okhttp3.Dispatcher (invented name); its call queues are read live from the real dispatcher.
package http;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Presents the wrapped OkHttp dispatcher's call lists as deques; nothing is copied up front,
 * because each read asks the dispatcher again.
 */
public final class CallDispatcher {
    public final okhttp3.Dispatcher real;
    /** readyAsyncCalls, as calls.ActiveCall */
    public final ArrayDeque<calls.ActiveCall> readyCalls = new CallView(true);
    /** runningAsyncCalls + runningSyncCalls (the public API does not split them), as calls.ActiveCall */
    public final ArrayDeque<calls.ActiveCall> runningCalls = new CallView(false);
    /** Left empty: running sync calls are already listed in runningCalls. */
    public final ArrayDeque<z6.j_2> runningSyncCalls = new ArrayDeque<>();

    public CallDispatcher(okhttp3.Dispatcher real) {
        this.real = real;
    }

    /**
     * Only iterator, size and isEmpty read the dispatcher; other deque methods act on the deque's
     * own storage, which nothing here fills.
     */
    private final class CallView extends ArrayDeque<calls.ActiveCall> {
        private final boolean queued;

        CallView(boolean queued) {
            this.queued = queued;
        }

        @Override
        public Iterator<calls.ActiveCall> iterator() {
            // Each iteration builds fresh ActiveCall wrappers from a snapshot list, so two passes
            // give different wrapper objects and calls started mid-loop are not seen.
            List<calls.ActiveCall> calls = new ArrayList<>();
            for (okhttp3.Call call : queued ? real.queuedCalls() : real.runningCalls()) {
                calls.add(new calls.ActiveCall(call));
            }
            return calls.iterator();
        }

        @Override
        public int size() {
            // Size comes from the dispatcher's count methods, apart from iterator, so while calls
            // start or finish the count and the items iterated can differ.
            return queued ? real.queuedCallsCount() : real.runningCallsCount();
        }

        @Override
        public boolean isEmpty() {
            return size() == 0;
        }
    }
}
