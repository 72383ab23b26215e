// Library name: okhttp3.HttpUrl (alias of v6.u_2).
package v6;

import java.util.ArrayList;
import java.util.List;

public class HttpUrl extends u_2 {
    /** queryNamesAndValues: decoded names and values alternating, or null without a query */
    public final List<String> f;

    public HttpUrl(okhttp3.HttpUrl real) {
        super(real);
        // A missing query gives null, while a present one gives a list. For example, "a=1&b" gives
        // [a, 1, b, null], since a name without '=' has a null value.
        if (real.encodedQuery() == null) {
            f = null;
        } else {
            List<String> namesAndValues = new ArrayList<>();
            for (int index = 0; index < real.querySize(); index++) {
                namesAndValues.add(real.queryParameterName(index));
                namesAndValues.add(real.queryParameterValue(index));
            }
            f = namesAndValues;
        }
    }

    /** encodedPath */
    public final String b() {
        // Keeps percent escapes as they appear, for example "/a%20b", and gives "/" for a URL with
        // no path.
        return real.encodedPath();
    }
}
