/*
 * A single shared function object that converts a string to lower case using Locale.ROOT and
 * returns the new string.
 */
package app.ui.callbacks;

import functions.PortProbe;
import kotlin.jvm.internal.FunctionReferenceImpl;
import runtime.NullChecks;
import kotlin.text.StringsKt;

import java.util.Locale;

/**
 * Function reference to {@code lowercase} for strings, using the root locale.
 */
public final class LowercaseFunction extends FunctionReferenceImpl
        implements PortProbe {

    /**
     * The constructor arguments describe the referenced StringsKt function for reflection; the
     * conversion itself happens in invoke.
     */
    public static final LowercaseFunction lowercaseRef = new LowercaseFunction(1, StringsKt.class, "lowercase", "lowercase(Ljava/lang/String;)Ljava/lang/String;", 1);

    public LowercaseFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // A null argument fails this parameter check before any conversion takes place.
        NullChecks.checkParameter(str, "p0");
        // Locale.ROOT makes the result independent of the device language, so locale-specific
        // rules such as Turkish dotted and dotless i do not apply; "TITLE" becomes "title"
        // everywhere.
        String lowerCase = str.toLowerCase(Locale.ROOT);
        NullChecks.checkExpression(lowerCase, "toLowerCase(...)");
        return lowerCase;
    }
}
