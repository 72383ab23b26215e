// Library name: androidx.room.InvalidationTracker.Observer (invented name); a subclass of it.
package database;

public abstract class Observer extends androidx.room.InvalidationTracker.Observer {
    /** The watched table names (internal in Room). */
    public final String[] tables;

    protected Observer(String[] tables) {
        super(tables);
        // Keeps the same array reference that was passed to the parent, so later writes to the
        // caller's array show through tables.
        this.tables = tables;
    }
}
