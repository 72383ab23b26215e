// Library name: kotlinx.coroutines.Dispatchers under its obfuscated name; hands on to it.
package o6;

public class f0_2 {
    /** Dispatchers.IO */
    public static final kotlinx.coroutines.CoroutineDispatcher b = kotlinx.coroutines.Dispatchers.getIO();

    protected f0_2() {
    }
}
