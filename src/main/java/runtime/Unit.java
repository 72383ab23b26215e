// Library name: kotlin.Unit (alias of u5.i_2; the code declares variables of this type, so INSTANCE is a stand-in of it).
package runtime;

/**
 * A type with a single value; the private constructor leaves INSTANCE as the only object, so
 * comparing references is enough.
 */
public final class Unit extends u5.i_2 {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
