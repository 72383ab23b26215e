// Library name: okhttp3.Request (invented name); type-only alias implemented by k.w_2.
package k;

/**
 * A marker type with no methods; it lets one object be handled as this request type.
 */
public interface HttpRequest {
}
