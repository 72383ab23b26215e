// Library name: kotlin.text.StringsKt under an invented name; alias of text.StringHelper.
package app.regex;

import kotlin.text.StringsKt;

public class StringHelper extends text.StringHelper {
    protected StringHelper() {
    }

    /** substringAfterLast('.', missingDelimiterValue), i.e. File.extension */
    public static String fileExtension(String fileName, String missingDelimiterValue) {
        return k0(fileName, missingDelimiterValue);
    }

    /** substring(range) */
    public static String substring(CharSequence text, app.ranges.LineRange range) {
        return StringsKt.substring(text, range.toIntRange());
    }
}
