// Library name: kotlin.text.StringsKt under an invented name (owner class of function references); alias of n6.n_2.
package text;

public class StringFunctions extends n6.n_2 {
    protected StringFunctions() {
    }
}
