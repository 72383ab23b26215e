// Library name: kotlin.text.Regex under an invented name; alias of text.InputValidator.
package n6;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.Regex;

public class InputValidator extends text.InputValidator {
    public InputValidator(String pattern) {
        super(new Regex(pattern));
    }

    /** Regex.findAll(input), each match handed out as an n6.e_2. */
    public static Sequence findAll(InputValidator validator, String input) {
        // Matching starts at index 0 and runs lazily. Each kotlin match becomes an e_2 only as the
        // sequence is iterated, and each gets a fresh matcher placed on that match.
        return SequencesKt.map(validator.regex.findAll(input, 0),
                match -> e_2.of(match, validator.pattern, input));
    }
}
