// Library name: kotlin.text.RegexKt (findNext = Regex.find) under an invented name; alias of g.RegexMatcher.
package regex;

import java.util.regex.Matcher;

import kotlin.text.MatchResult;

import n6.MatchHolder;
import text.RegexMatch;

/**
 * Finds one regex match from a start index and wraps it, together with its matcher and input, as a
 * text.RegexMatch.
 */
public class RegexFinder extends g.RegexMatcher {
    protected RegexFinder() {
    }

    public static RegexMatch find(Matcher matcher, int from, String input) {
        MatchResult match = MatchHolder.findReal(matcher, from, input);
        // No match gives null rather than an empty wrapper, so callers must test the result for
        // null.
        return match == null ? null : new RegexMatch(matcher, input, match);
    }
}
