/*
 * Prepends two full-width ideographic spaces to a string to indent it as a paragraph, and exposes
 * this as a single shared one-argument function instance.
 */
package com.teltavik.app.network;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import runtime.Intrinsics;

/** Prefixes a line with two ideographic spaces as paragraph indentation. */
public final class IndentFunction extends Lambda implements Function1 {
    public static final IndentFunction INSTANCE = new IndentFunction();

    public IndentFunction() {
        // The Lambda base is given arity 1, matching the single argument that invoke casts to
        // String.
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        return "　　" + str;
    }
}
