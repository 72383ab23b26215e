// Library name: okhttp3.RequestBody as used for forms (alias of v6.p_2).
package v6;

import java.util.List;

public class RequestBody extends p_2 {
    /**
     * Builds a FormBody from names and values that are already encoded and paired by index.
     */
    public RequestBody(List<String> encodedNames, List<String> encodedValues) {
        super(encodedNames, encodedValues);
    }

    public RequestBody(okhttp3.FormBody real) {
        super(real);
    }
}
