package com.teltavik.app.network;

import com.teltavik.app.model.ApiResult;

/**
 * One-argument function that takes an ApiResult and returns u5.i_2.a without acting on it.
 */
public final class IgnoreResultLambda extends kotlin.jvm.internal.Lambda implements g6.l_2 {
    public static final IgnoreResultLambda INSTANCE = new IgnoreResultLambda();

    public IgnoreResultLambda() {
        super(1);
    }

    @Override
    public final Object j(Object obj) {
        // The cast throws ClassCastException if the argument is not an ApiResult.
        v5.s_2.i((ApiResult) obj, "it");
        return u5.i_2.a;
    }
}
