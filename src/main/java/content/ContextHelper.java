// Library name: androidx.core.content.ContextCompat (alias of colors.ColorHelper, which holds `lock`).
package content;

/**
 * Adds no members; static helpers are reached through this name, and the constructor allows only
 * subclassing.
 */
public class ContextHelper extends colors.ColorHelper {
    protected ContextHelper() {
    }
}
