package com.teltavik.app.network;

import g6.PortProbe;
import kotlin.jvm.internal.Lambda;
import v5.Intrinsics;

import java.util.regex.Pattern;

/**
 * Escapes a string so it matches literally inside a regex, e.g. "a.b" no longer matches "axb".
 */
public final class PatternQuoter extends Lambda implements PortProbe {
    public static final PatternQuoter INSTANCE = new PatternQuoter();

    public PatternQuoter() {
        super(1);
    }

    @Override // g6.PortProbe
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        String quoted = Pattern.quote(str);
        Intrinsics.checkNotNullExpressionValue(quoted, "quote(...)");
        return quoted;
    }
}
