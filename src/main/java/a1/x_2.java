// Library name: kotlin.NoWhenBranchMatchedException under an obfuscated androidx name (thrown by exhaustive `when` fallbacks); a subclass of it.
package a1;

import kotlin.NoWhenBranchMatchedException;

public class x_2 extends NoWhenBranchMatchedException {
    public x_2() {
        super();
    }
}
