// Library name: the groupValues list of kotlin.text.MatchResult under an invented name; alias of n6.MatchGroups.
package text;

import java.util.List;

public class MatchGroups extends n6.MatchGroups {
    public MatchGroups(List<String> values) {
        super(values);
    }
}
