// Library name: kotlinx.coroutines.channels.BufferedChannel (invented name); callback = onUndeliveredElement.
package channels;

public class CallbackHolder {
    public final kotlinx.coroutines.channels.BufferedChannel<?> real;
    /** onUndeliveredElement */
    public final kotlin.jvm.functions.Function1<?, kotlin.Unit> callback;

    public CallbackHolder(kotlinx.coroutines.channels.BufferedChannel<?> real) {
        this.real = real;
        // Read once at construction, so the holder keeps the channel and its callback side by
        // side.
        this.callback = real.onUndeliveredElement;
    }
}
