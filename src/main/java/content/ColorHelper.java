// Library name: androidx.core.content.ContextCompat (alias of colors.ColorResolver).
package content;

public class ColorHelper extends colors.ColorResolver {
    protected ColorHelper() {
    }
}
