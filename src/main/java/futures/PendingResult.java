// Library name: androidx.work.impl.utils.futures.AbstractFuture (invented name); a subclass of it.
package futures;

import androidx.work.impl.utils.futures.AbstractFuture;

public abstract class PendingResult<V> extends AbstractFuture<V> {
    protected PendingResult() {
    }
}
