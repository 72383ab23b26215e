// Library name: kotlin.Result (alias of u5.e_2 with the real member name).
package results;

/**
 * Offers exceptionOrNull as a static method whose answer comes entirely from a in u5.e_2.
 */
public class ResultKt extends u5.e_2 {
    protected ResultKt() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return a(result);
    }
}
