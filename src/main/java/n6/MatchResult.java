// Library name: kotlin.text.MatchResult under an invented name; alias of n6.MatchHolder.
package n6;

import java.util.regex.Matcher;

public class MatchResult extends MatchHolder {
    public MatchResult(Matcher matcher, CharSequence input, kotlin.text.MatchResult result) {
        super(matcher, input, result);
    }

    /** MatchResult.groupValues */
    public MatchGroups groups() {
        // Makes a new read-only view of the group values on each call; index 0 is the whole match,
        // followed by each group in order.
        return new MatchGroups(result.getGroupValues());
    }
}
