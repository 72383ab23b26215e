/*
 * Exposes MatchResultImpl.next as a one-argument function object. The shared NEXT instance casts
 * its argument, rejects null, and returns the following match or null.
 */
package app.regex;

import functions.PortProbe;

import kotlin.jvm.internal.FunctionReferenceImpl;

import runtime.Intrinsics;

public final class NextMatchFunction extends FunctionReferenceImpl implements PortProbe {
    public static final NextMatchFunction NEXT = new NextMatchFunction(1, MatchResultImpl.class, "next", "next()Lkotlin/text/MatchResult;", 0);

    public NextMatchFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        MatchResultImpl p0 = (MatchResultImpl) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        return p0.next();
    }
}
