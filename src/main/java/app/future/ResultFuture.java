// Library name: androidx.work.impl.utils.futures.SettableFuture (invented name). The real one is final with a private constructor, so this is the same thing: its superclass AbstractFuture with set/setException/setFuture made public.
package app.future;

import androidx.work.impl.utils.futures.AbstractFuture;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A future that outside code completes directly, through a value, an exception or another future.
 */
public class ResultFuture extends AbstractFuture<Object> {
    public ResultFuture() {
    }

    @Override
    public boolean set(Object value) {
        // Only the first completion takes effect: set returns false if the future is already done
        // or cancelled.
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        // Completes the future with the throwable as its failure; like set, it returns false if
        // the future is already done.
        return super.setException(throwable);
    }

    @Override
    public boolean setFuture(ListenableFuture future) {
        // This future then takes on the other future's eventual result; the call returns false if
        // this one is already done.
        return super.setFuture(future);
    }
}
