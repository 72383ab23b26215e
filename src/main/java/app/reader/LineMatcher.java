/*
 * Has two behaviours chosen by kind: kind 1 tests whether a line is mentioned in prefix, and every
 * other kind prepends prefix to the text.
 */
package app.reader;

import kotlin.jvm.internal.Lambda;
import functions.PortProbe;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LineMatcher extends Lambda implements PortProbe {
    public final int kind;
    public final String prefix;
    public LineMatcher(String m, int kind) { super(1); this.kind = kind; this.prefix = m; }
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 1:
                String line = (String) obj;
                Intrinsics.checkNotNullParameter(line, "it");
                // Matches only a whole token with a trailing space. For prefix "hi @bob there",
                // line "bob" gives true and line "bo" gives false, because "@bo " is absent. The
                // comparison is case-sensitive.
                return !StringsKt.isBlank(line) && StringsKt.contains(this.prefix, "@" + line + " ", false);
            default:
                String text = (String) obj;
                Intrinsics.checkNotNullParameter(text, "line");
                return this.prefix + text;
        }
    }
}
