// Library name: R8-outlined string concatenation; shares a.HttpUtils.
package actions;

/**
 * Adds nothing; it inherits HttpUtils' static helpers so they can be called as TextUtil members.
 */
public class TextUtil extends a.HttpUtils {
    protected TextUtil() {
    }
}
