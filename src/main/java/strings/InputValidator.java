// Library name: kotlin.text.Regex under an invented name; alias of text.InputValidator.
package strings;

import java.util.regex.Pattern;

import kotlin.text.Regex;

public class InputValidator extends text.InputValidator {
    public InputValidator(Pattern pattern) {
        super(new Regex(pattern));
    }
}
