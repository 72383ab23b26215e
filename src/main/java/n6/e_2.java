// Library name: kotlin.text.MatcherMatchResult under its obfuscated name; alias of n6.MatchHolder.
package n6;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

public class e_2 extends MatchHolder {
    /** MatcherMatchResult.matcher */
    public final Matcher a;

    /** MatcherMatchResult(matcher, input) right after matcher.matches(), i.e. Regex.matchEntire. */
    public e_2(Matcher matcher, CharSequence input) {
        // matchEntire returns null when the whole input does not match, so in that case result is
        // null.
        this(matcher, input, new Regex(matcher.pattern()).matchEntire(input));
    }

    public e_2(Matcher matcher, CharSequence input, MatchResult result) {
        super(matcher, input, result);
        // a and the inherited matcher field hold the same object.
        this.a = matcher;
    }

    public static e_2 of(MatchResult match, Pattern pattern, CharSequence input) {
        // Builds a fresh matcher placed on the given match, so each e_2 owns its own matcher.
        return new e_2(matcherAt(pattern, input, match), input, match);
    }

    /** MatchResult.groupValues */
    public final List a() {
        return result.getGroupValues();
    }

    /** MatchResult.next() */
    public final e_2 b() {
        MatchResult next = result.next();
        // next() gives null after the last match, and this passes the null on. Otherwise the next
        // match gets its own new matcher on the same pattern and input.
        return next == null ? null : of(next, matcher.pattern(), input);
    }
}
