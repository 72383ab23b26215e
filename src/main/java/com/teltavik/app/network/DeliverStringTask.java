/*
 * Zero-argument task that, when run, passes the stored text to the stored one-argument callback
 * and returns Unit.
 */
package com.teltavik.app.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import u5.Unit;

public final class DeliverStringTask extends Lambda implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final String text;

    public DeliverStringTask(Function1 callback, String text, int kind) {
        // Arity 0 matches the no-argument invoke below.
        super(0);
        this.kind = kind;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function1 callback = this.callback;
        String text = this.text;
        int kind = this.kind;
        // Every branch of both switches makes the same call, so kind doesn't change the outcome:
        // for any kind, invoke calls callback.invoke(text) exactly once.
        switch (kind) {
            case 0:
                switch (kind) {
                    case 0:
                        callback.invoke(text);
                        break;
                    default:
                        callback.invoke(text);
                        break;
                }
                return unit;
            default:
                switch (kind) {
                    case 0:
                        callback.invoke(text);
                        break;
                    default:
                        callback.invoke(text);
                        break;
                }
                return unit;
        }
    }

}
