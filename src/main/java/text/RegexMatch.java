// Library name: kotlin.text.MatchResult under an invented name; alias of n6.MatchResult.
package text;

import java.util.regex.Matcher;

public class RegexMatch extends n6.MatchResult {
    public RegexMatch(Matcher matcher, CharSequence input, kotlin.text.MatchResult result) {
        super(matcher, input, result);
    }

    @Override
    public MatchGroups groups() {
        return new MatchGroups(result.getGroupValues());
    }
}
