// Library name: R8-outlined string concatenation; shares a.HttpUtils.
package helpers;

/**
 * Adds nothing; callers reach the static helpers of a.HttpUtils under this name.
 */
public class StringUtil extends a.HttpUtils {
    protected StringUtil() {
    }
}
