// Library name: okhttp3.RequestBody as used for forms (alias of v6.p_2); the form builders hand out this type.
package http;

import java.util.List;

/**
 * Adds nothing to FormContent; it only gives the form builders' result this type, with the same
 * two constructors.
 */
public class RequestBody extends FormContent {
    public RequestBody(List<String> encodedNames, List<String> encodedValues) {
        super(encodedNames, encodedValues);
    }

    public RequestBody(okhttp3.FormBody real) {
        super(real);
    }
}
