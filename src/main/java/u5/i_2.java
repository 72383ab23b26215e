// Library name: kotlin.Unit under its obfuscated name (a = Unit.INSTANCE). kotlin.Unit is final and the code declares variables of this type, so this is a stand-in singleton that prints as kotlin.Unit.
package u5;

/** Not final: the other Unit names extend it. */
public class i_2 {
    public static final i_2 a = new i_2();

    protected i_2() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
