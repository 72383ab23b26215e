// Library name: kotlin.text.StringsKt under an invented name; alias of text.StringHelper.
package strings;

public class StringHelper extends text.StringHelper {
    protected StringHelper() {
    }
}
