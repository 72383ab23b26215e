// Library name: kotlinx.coroutines.Dispatchers (alias of o6.f0_2).
package o6;

public class Dispatchers extends f0_2 {
    public static final kotlinx.coroutines.CoroutineDispatcher IO = b;

    protected Dispatchers() {
    }
}
