// Library name: kotlin.io.CloseableKt (alias of u5.CloseableKt).
package core;

/**
 * No members of its own; the protected constructor leaves only static use and subclassing.
 */
public class CloseableUtils extends u5.CloseableKt {
    protected CloseableUtils() {
    }
}
