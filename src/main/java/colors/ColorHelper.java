// Library name: androidx.core.content.ContextCompat (alias of colors.ColorResolver).
package colors;

/**
 * Adds only the lock object to ColorResolver's getColor; the object is created once, when this
 * class is first initialised.
 */
public class ColorHelper extends ColorResolver {
    /**
     * sLock (private in ContextCompat). The app only reads it, for the class-initialisation side
     * effect R8 left behind; it is never locked.
     */
    public static final Object lock = new Object();

    protected ColorHelper() {
    }
}
