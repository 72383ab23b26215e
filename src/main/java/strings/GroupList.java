// Library name: the groupValues list of kotlin.text.MatchResult under an invented name; alias of n6.MatchGroups.
package strings;

import java.util.List;

public class GroupList extends n6.MatchGroups {
    public GroupList(List<String> values) {
        super(values);
    }
}
