// Library name: the groupValues list of kotlin.text.MatchResult under an invented name; a read-only view over the real list.
package n6;

import java.util.AbstractList;
import java.util.List;

/**
 * Reads go straight to the wrapped list, and the inherited mutators throw. So the view shows later
 * changes to that list but cannot change it.
 */
public class MatchGroups extends AbstractList<String> {
    protected final List<String> values;

    public MatchGroups(List<String> values) {
        this.values = values;
    }

    @Override
    public String get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }
}
