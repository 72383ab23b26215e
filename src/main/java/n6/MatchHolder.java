// Library name: kotlin.text.MatcherMatchResult (private in kotlin) under an invented name; holds the real kotlin.text.MatchResult and the java Matcher the code reads.
package n6;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

public class MatchHolder {
    public final Matcher matcher;
    public final CharSequence input;
    public final MatchResult result;

    public MatchHolder(Matcher matcher, CharSequence input, MatchResult result) {
        this.matcher = matcher;
        this.input = input;
        this.result = result;
    }

    /** Regex.find(input, from) through kotlin; the given matcher is moved onto the same match. */
    public static MatchResult findReal(Matcher matcher, int from, CharSequence input) {
        // The kotlin Regex is rebuilt from the matcher's own pattern, so both search the same way
        // from the same start index.
        MatchResult match = new Regex(matcher.pattern()).find(input, from);
        if (match != null) {
            // The matcher is moved only when kotlin found something. matcher.find(from) resets it
            // and searches from that index, landing on the same match; when there is no match the
            // matcher is left untouched.
            matcher.find(from);
        }
        return match;
    }

    /** A matcher standing on the match kotlin found. */
    public static Matcher matcherAt(Pattern pattern, CharSequence input, MatchResult match) {
        Matcher matcher = pattern.matcher(input);
        // Searching from the match's first index makes the new matcher describe that match, so its
        // group and end calls agree with kotlin's result.
        matcher.find(match.getRange().getFirst());
        return matcher;
    }
}
