// Library name: okhttp3.Request (alias of k.HttpRequest); type-only, implemented by k.w_2.
package request;

/**
 * Marker interface that gives k.HttpRequest a name in this package; it declares nothing of its
 * own.
 */
public interface HttpRequest extends k.HttpRequest {
}
