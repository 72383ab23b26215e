/*
 * Tests only the length, so " " counts as non-empty and only "" gives false.
 */
package com.teltavik.app.network;

public final class NonEmptyPredicate extends kotlin.jvm.internal.Lambda implements g6.l_2 {
    public static final NonEmptyPredicate INSTANCE = new NonEmptyPredicate();

    public NonEmptyPredicate() {
        super(1);
    }

    @Override
    public final Object j(Object obj) {
        String text = (String) obj;
        v5.s_2.i(text, "it");
        return Boolean.valueOf(text.length() > 0);
    }
}
