// Library name: kotlin.text.StringsKt under an invented name; alias of text.StringHelper (contains is inherited).
package n6;

public class StringsKt extends text.StringHelper {
    protected StringsKt() {
    }
}
