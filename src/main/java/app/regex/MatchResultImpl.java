/*
 * Pairs a Matcher that sits on a match with its input, giving access to the groups and to the
 * following match.
 */
package app.regex;

import java.util.List;
import java.util.regex.Matcher;

import matching.MatcherSupport;

import runtime.Intrinsics;

public final class MatchResultImpl {
    public GroupList groups;
    public final Matcher matcher;
    public final CharSequence input;

    public MatchResultImpl(Matcher matcher, CharSequence input) {
        Intrinsics.checkNotNullParameter(input, "input");
        this.matcher = matcher;
        this.input = input;
    }

    public final List groups() {
        // The group list is built on the first call and reused after that.
        if (this.groups == null) {
            this.groups = new GroupList(this);
        }
        GroupList groupList = this.groups;
        Intrinsics.checkNotNull(groupList);
        return groupList;
    }

    public final MatchResultImpl next() {
        Matcher matcher = this.matcher;
        // an empty match moves on by one character
        int j = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
        // For "bab" with "a*", the empty match at 0 gives j = 1. The empty match at 3 gives j = 4,
        // which is past the length, so null ends the run.
        if (j <= this.input.length()) {
            // A new matcher from the same pattern is used, so this result's matcher keeps its
            // state.
            Matcher matcher2 = matcher.pattern().matcher(this.input);
            Intrinsics.checkNotNullExpressionValue(matcher2, "matcher(...)");
            return MatcherSupport.findNext(matcher2, j, this.input);
        }
        return null;
    }
}
