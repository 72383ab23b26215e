/*
 * Function that turns any string into a regex literal through Pattern.quote, so its characters
 * match themselves instead of acting as regex syntax.
 */
package com.teltavik.app.network;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import v5.Intrinsics;

import java.util.regex.Pattern;

public final class PatternQuoter extends Lambda implements Function1 {
    public static final PatternQuoter INSTANCE = new PatternQuoter();

    public PatternQuoter() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        // For example "a.b" becomes \Qa.b\E, which matches only the text a.b and not "axb".
        String quoted = Pattern.quote(str);
        Intrinsics.checkNotNullExpressionValue(quoted, "quote(...)");
        return quoted;
    }
}
