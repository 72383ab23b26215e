/*
 * Splits legacy reply text into a nickname and the remaining content. Known nicknames are tried
 * first and the longest accepted one is kept; failing that, a regex takes the first non-space run
 * after a leading "@"; if neither matches, the result is null.
 */
package app.chat;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import iteration.FilteredIterator;
import iteration.FilteredSequence;
import iteration.SequenceHelper;

import app.reader.LineMatcher;

import regex.RegexMatching;

import kotlin.collections.CollectionsKt;
import runtime.Intrinsics;

import strings.InputValidator;
import strings.RegexMatch;
import kotlin.text.StringsKt;

public final class ReplyParser {
    public static final InputValidator REPLY_PATTERN;

    static {
        // Flag 32 is DOTALL, so the content group also spans line breaks: "@Bob hi\nthere" gives
        // Bob and "hi\nthere".
        Pattern pattern = Pattern.compile("^@(\\S+)\\s+(.*)", 32);
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        REPLY_PATTERN = new InputValidator(pattern);
    }

    public static LegacyReply parseTagged2(String content, Collection knownNicknames) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(knownNicknames, "knownNicknames");
        FilteredSequence matching = SequenceHelper.filter(CollectionsKt.asSequence((Iterable) knownNicknames), new LineMatcher(content, 1));
        FilteredIterator iterator = new FilteredIterator(matching);
        // 选取匹配的最长昵称
        Object longest = null;
        // The strict comparison keeps the first of several equal-length names; if "Al" and "Alice"
        // are both accepted, "Alice" is chosen.
        if (iterator.hasNext()) {
            longest = iterator.next();
            if (iterator.hasNext()) {
                int longestLength = ((String) longest).length();
                do {
                    Object next = iterator.next();
                    int length = ((String) next).length();
                    if (longestLength < length) {
                        longestLength = length;
                        longest = next;
                    }
                } while (iterator.hasNext());
            }
        }
        String nickname = (String) longest;
        if (nickname != null) {
            // removePrefix returns the content unchanged when it does not start with "@nickname ",
            // so in that case the full text is kept.
            return new LegacyReply(nickname, StringsKt.removePrefix(content, "@" + nickname + " "));
        }
        Matcher matcher = REPLY_PATTERN.pattern.matcher(content);
        RegexMatch match = RegexMatching.findNext(matcher, 0, content);
        if (match == null) {
            return null;
        }
        return new LegacyReply(match.groupValues().get(1), match.groupValues().get(2));
    }
}
