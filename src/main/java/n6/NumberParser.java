// Library name: kotlin.text.StringsKt (number conversions) under an invented name; alias of n6.m_2.
package n6;

import kotlin.text.StringsKt;

public class NumberParser extends m_2 {
    protected NumberParser() {
    }
}
