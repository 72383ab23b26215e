// Library name: okhttp3.ResponseBody (alias of v6.j0_2); implemented by the v6.i0_2 wrapper.
package v6;

public interface ResponseBody extends j0_2 {
    /**
     * The same text i0_2.b returns, since b simply calls string.
     */
    String string();
}
