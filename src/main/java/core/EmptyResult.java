// Library name: kotlin.Unit (alias of u5.i_2; the code declares variables of this type, so INSTANCE is a stand-in of it).
package core;

/**
 * One shared instance; the private constructor keeps INSTANCE unique, so it can be compared by
 * reference.
 */
public final class EmptyResult extends u5.i_2 {
    public static final EmptyResult INSTANCE = new EmptyResult();

    private EmptyResult() {
    }
}
