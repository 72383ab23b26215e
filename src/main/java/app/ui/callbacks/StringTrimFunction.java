/*
 * A shared function object that trims a string and can be used wherever a one-argument PortProbe
 * is expected. It is registered as a reference to Kotlin's trim(String) and returns the trimmed
 * text as a String.
 */
package app.ui.callbacks;

import functions.PortProbe;
import kotlin.jvm.internal.FunctionReferenceImpl;
import support.Intrinsics;
import kotlin.text.StringsKt;
import text.StringHelper;

public final class StringTrimFunction extends FunctionReferenceImpl implements PortProbe {
    public static final StringTrimFunction INSTANCE;

    @Override
    public final Object invoke(Object p1) {
        String p0 = (String) p1;
        // A null argument throws before any trimming happens.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return StringHelper.trim(p0).toString();
    }

    static {
        StringTrimFunction instance = new StringTrimFunction(1, StringsKt.class, "trim", "trim(Ljava/lang/String;)Ljava/lang/String;", 1);
        INSTANCE = instance;
    }

    public StringTrimFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
