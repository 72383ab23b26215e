// Library name: androidx.core.content.ContextCompat (alias of colors.ColorResolver).
package colors;

public class ContextColor extends ColorResolver {
    protected ContextColor() {
    }
}
