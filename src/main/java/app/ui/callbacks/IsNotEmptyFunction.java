/*
 * A single shared function object that reports whether a string has at least one character, as a
 * boxed Boolean.
 */
package app.ui.callbacks;

import functions.PortProbe;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

/**
 * Function reference to {@code isNotEmpty} for strings.
 */
public final class IsNotEmptyFunction extends FunctionReferenceImpl
        implements PortProbe {

    /**
     * The first constructor argument is the arity; the others name the referenced function for
     * reflection. invoke performs the check itself.
     */
    public static final IsNotEmptyFunction isNotEmptyRef = new IsNotEmptyFunction(1, StringsKt.class, "isNotEmpty", "isNotEmpty(Ljava/lang/CharSequence;)Z", 1);

    public IsNotEmptyFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        // An empty string gives false, and a null argument throws NullPointerException.
        return Boolean.valueOf(((CharSequence) ((String) obj)).length() > 0);
    }
}
