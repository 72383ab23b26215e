// Library name: kotlin.Unit (alias of u5.i_2); the code uses INSTANCE only as an Object, so it hands out the real kotlin.Unit.
package app.core;

public final class Unit extends u5.i_2 {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
