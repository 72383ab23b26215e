package com.teltavik.app.network;

import kotlin.jvm.functions.Function0;
import g6.PortProbe;
import kotlin.jvm.internal.Lambda;
import u5.Unit;

/**
 * Delivers a fixed string to a callback when invoked; every kind value leads to the same single
 * call.
 */
public final class DeliverStringTask extends Lambda implements Function0 {
    public final int kind;
    public final PortProbe callback;
    public final String text;

    public DeliverStringTask(PortProbe callback, String text, int kind) {
        super(0);
        this.kind = kind;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        PortProbe callback = this.callback;
        String text = this.text;
        int kind = this.kind;
        // All branches make the same call with the text, so kind changes nothing in what is
        // delivered.
        switch (kind) {
            case 0:
                switch (kind) {
                    case 0:
                        callback.onResult(text);
                        break;
                    default:
                        callback.onResult(text);
                        break;
                }
                return unit;
            default:
                switch (kind) {
                    case 0:
                        callback.onResult(text);
                        break;
                    default:
                        callback.onResult(text);
                        break;
                }
                return unit;
        }
    }

}
