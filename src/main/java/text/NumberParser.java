// Library name: kotlin.text.StringsKt (number conversions) under an invented name; alias of n6.NumberParser.
package text;

public class NumberParser extends n6.NumberParser {
    protected NumberParser() {
    }
}
