/*
 * A function bound to a Money receiver: it turns its numeric argument into a double and returns
 * what toCents gives for it.
 */
package app.ui.callbacks;

import com.teltavik.app.model.Money;
import functions.PortProbe;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound reference to {@link Money#toCents} on the receiver.
 */
public final class MoneyToCentsFunction extends FunctionReferenceImpl
        implements PortProbe {

    public MoneyToCentsFunction(int i, Object obj, Class cls, String str, String str2) {
        super(i, obj, cls, str, str2, 0);
    }

    @Override
    public final Object invoke(Object obj) {
        // Any Number is accepted; an Integer 3 is passed as 3.0. A null or non-Number argument
        // throws.
        return ((Money) this.receiver).toCents(((Number) obj).doubleValue());
    }
}
