// Library name: okhttp3.Request.Builder (alias of v6.d0_2).
package v6;

/**
 * Adds nothing to d0_2; each new one starts from an empty Request.Builder.
 */
public class RequestBuilder extends v6.d0_2 {
}
