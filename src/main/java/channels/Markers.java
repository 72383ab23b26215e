// Library name: a kotlinx.coroutines internal marker Symbol (NONE); hands out a real Symbol.
package channels;

public class Markers {
    /**
     * One Symbol is created when the class loads. Markers like this are compared by identity.
     */
    public static final Object NONE = new kotlinx.coroutines.internal.Symbol("NONE");

    protected Markers() {
    }
}
