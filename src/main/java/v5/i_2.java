// Library name: kotlin.collections.ArraysKt under its obfuscated name; hands on to it.
package v5;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public class i_2 {
    protected i_2() {
    }
}
