// Library name: kotlin.text.Regex under an invented name; Regex is final, so this holds the real Regex and hands on to it.
package text;

import java.util.regex.Pattern;

import kotlin.text.Regex;

public class InputValidator {
    public final Regex regex;
    /** Regex.nativePattern */
    public final Pattern pattern;

    public InputValidator(Regex regex) {
        this.regex = regex;
        this.pattern = regex.toPattern();
    }

    public final boolean matches(CharSequence input) {
        return regex.matches(input);
    }
}
