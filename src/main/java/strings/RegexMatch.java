// Library name: kotlin.text.MatchResult under an invented name; alias of n6.MatchHolder.
package strings;

import java.util.regex.Matcher;

public class RegexMatch extends n6.MatchHolder {
    public RegexMatch(Matcher matcher, CharSequence input, kotlin.text.MatchResult result) {
        super(matcher, input, result);
    }

    /** MatchResult.groupValues */
    public GroupList groupValues() {
        return new GroupList(result.getGroupValues());
    }
}
