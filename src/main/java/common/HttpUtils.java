// Library name: R8-outlined string concatenation; shares a.HttpUtils.
package common;

/**
 * Adds no members; everything is inherited, and the protected constructor allows only subclassing.
 */
public class HttpUtils extends a.HttpUtils {
    protected HttpUtils() {
    }
}
