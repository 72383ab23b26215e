// Library name: kotlin.text.Regex under its obfuscated name; alias of text.InputValidator.
package n6;

import java.util.regex.Pattern;

import kotlin.text.Regex;

public class g_2 extends text.InputValidator {
    /** Regex.nativePattern */
    public final Pattern a_4;

    public g_2(String pattern) {
        super(new Regex(pattern));
        // Set once from the inherited pattern, so a_4 refers to the same Pattern that the
        // constructor built.
        this.a_4 = this.pattern;
    }
}
