// Library name: okhttp3.ResponseBody (alias of v6.j0_2); implemented by the v6.i0_2 wrapper.
package http;

/**
 * Declares nothing of its own; every method comes from the parent interface.
 */
public interface ResponseBody extends v6.ResponseBody {
}
