// Library name: kotlin.text.RegexKt (internal findNext = Regex.find) under an invented name; hands on to kotlin.text.Regex.
package g;

import java.util.regex.Matcher;

import kotlin.text.MatchResult;

import n6.MatchHolder;

public class RegexMatcher {
    protected RegexMatcher() {
    }

    /**
     * Returns null when findReal reports no match at or after from; otherwise the matcher, input
     * and library match are wrapped in one n6.MatchResult.
     */
    public static n6.MatchResult find(Matcher matcher, int from, String input) {
        MatchResult match = MatchHolder.findReal(matcher, from, input);
        return match == null ? null : new n6.MatchResult(matcher, input, match);
    }
}
