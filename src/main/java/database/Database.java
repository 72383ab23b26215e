// Library name: androidx.room.RoomDatabase (alias of app.reader.Database).
package database;

/**
 * Each instance starts with an empty tracker of its own; nothing in this class adds observers to
 * it.
 */
public abstract class Database extends app.reader.Database {
    /**
     * The InvalidationTracker as ActionRunnable's copy of Room's observer walk reads it. The real
     * tracker keeps its observer map private, so this is a view made on first use.
     */
    public final InvalidationTracker invalidationTracker = new InvalidationTracker();
}
