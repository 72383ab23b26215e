/*
 * Shows a match's capture groups as a read-only list of strings, read live from the wrapped
 * Matcher on each call.
 */
package app.regex;

import runtime.ReadOnlyList;

public final class GroupList extends ReadOnlyList {

    public final MatchResultImpl matchResult;

    public GroupList(MatchResultImpl matchResult) {
        this.matchResult = matchResult;
    }

    @Override
    public final int getSize() {
        // Group 0 is the whole match, so a pattern with two groups gives a size of 3.
        return matchResult.matcher.groupCount() + 1;
    }

    @Override
    public final boolean contains(Object obj) {
        // Arguments that are not strings give false or -1 without a search.
        if (obj instanceof String) {
            return super.contains((String) obj);
        }
        return false;
    }

    @Override
    public final Object get(int index) {
        String group = matchResult.matcher.group(index);
        // A group that took no part in the match reads as "" rather than null.
        return (group == null) ? "" : group;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof String) {
            return super.indexOf((String) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof String) {
            return super.lastIndexOf((String) obj);
        }
        return -1;
    }
}
