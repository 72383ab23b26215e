// Library name: androidx.work.Operation (invented name) as R8 merged it into ResourceReader; holds INITIAL_STATE (Operation.IN_PROGRESS).
package app.work;

/**
 * Interface fields are implicitly public static final, so INITIAL_STATE is a constant null, and
 * readers must handle null.
 */
public interface TileLayout {
    /**
     * Operation.IN_PROGRESS. The real value is an androidx.work.Operation.State, which cannot be an
     * app.state.State (its constructor is package-private), so it stays null until app.state.State
     * has an IN_PROGRESS value to point at.
     */
    app.state.State INITIAL_STATE = null;
}
