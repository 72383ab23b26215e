// Library name: com.google.common.util.concurrent.ListenableFuture (invented name); a sub-interface.
package listenable;

/**
 * Adds no methods; any instance is also a Guava ListenableFuture.
 */
public interface ListenableFuture<V> extends com.google.common.util.concurrent.ListenableFuture<V> {
}
