// Library name: okhttp3.MediaType (alias of v6.x_2).
package v6;

import java.util.regex.Pattern;

public class MediaType extends x_2 {
    /** TYPE_SUBTYPE: okhttp's private pattern for "type/subtype". */
    public static final Pattern d = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");

    public MediaType(okhttp3.MediaType real) {
        super(real);
    }
}
