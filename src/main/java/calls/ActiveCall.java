// Library name: okhttp3.internal.connection.RealCall.AsyncCall (invented name); holds the call it runs.
package calls;

public final class ActiveCall {
    /** The call this async task runs. */
    public final z6.j_2 task;

    public ActiveCall(okhttp3.Call call) {
        // Wrapped through z6.j_2.of once. The field never changes afterwards.
        this.task = z6.j_2.of(call);
    }
}
