// Library name: okhttp3.Response (alias of v6.h0_2).
package http;

/**
 * Has only a constructor, which hands the real okhttp3 response to the superclass.
 */
public class Response extends v6.h0_2 {
    public Response(okhttp3.Response real) {
        super(real);
    }
}
