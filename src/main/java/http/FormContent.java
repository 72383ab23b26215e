// Library name: okhttp3.FormBody (alias of v6.p_2).
package http;

import java.util.List;

public class FormContent extends v6.RequestBody {
    /**
     * The name and value lists go to the superclass as given; no encoding happens here.
     */
    public FormContent(List<String> encodedNames, List<String> encodedValues) {
        super(encodedNames, encodedValues);
    }

    public FormContent(okhttp3.FormBody real) {
        super(real);
    }
}
