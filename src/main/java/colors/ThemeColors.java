/*
 * A stateless singleton: the private constructor leaves INSTANCE, created at class load, as the
 * only instance.
 */
package colors;

/**
 * The app's colour object; ChapterAdapter reads INSTANCE before each ContextCompat.getColor, so it
 * holds nothing else.
 */
public final class ThemeColors {
    public static final ThemeColors INSTANCE = new ThemeColors();

    private ThemeColors() {
    }
}
