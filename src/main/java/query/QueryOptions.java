// Library name: a library class whose static DEFAULT ChatActionTask reads into an unused local (the class-initialisation side effect R8 left behind); which class is not known, so DEFAULT is a plain instance.
package query;

/**
 * Holds one shared DEFAULT instance with no state; the private constructor stops any other
 * instance from being made.
 */
public final class QueryOptions {
    /**
     * Created during class initialisation, so the first read of DEFAULT is what triggers that
     * initialisation.
     */
    public static final QueryOptions DEFAULT = new QueryOptions();

    private QueryOptions() {
    }
}
