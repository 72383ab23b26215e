/*
 * Takes the element at index 1 of match.a(), passes it through n6.n_2.l0 and returns it as a
 * String.
 */
package com.teltavik.app.network;

public final class MatchTrimmer extends kotlin.jvm.internal.Lambda implements g6.l_2 {
    public static final MatchTrimmer INSTANCE = new MatchTrimmer();

    public MatchTrimmer() {
        super(1);
    }

    @Override
    public final Object j(Object obj) {
        n6.e_2 match = (n6.e_2) obj;
        v5.s_2.i(match, "match");
        return n6.n_2.l0((String) match.a().get(1)).toString();
    }
}
