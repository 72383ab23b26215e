// Library name: kotlin.text.RegexKt (findNext, the step of Regex.findAll) under an invented name; alias of g.RegexMatcher.
package regex;

import java.util.regex.Matcher;

import n6.MatchHolder;

/**
 * Finds the next regex match for a findAll-style walk, leaving the search to MatchHolder.findReal.
 */
public class MatchCollector extends g.RegexMatcher {
    protected MatchCollector() {
    }

    /** Returns the real kotlin.text.MatchResult, or null. */
    public static Object collect(Matcher matcher, int from, CharSequence input) {
        // from is the index where the search starts; null means nothing matches at or after it.
        return MatchHolder.findReal(matcher, from, input);
    }
}
