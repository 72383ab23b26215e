// Library name: androidx.room.InvalidationTracker.Observer (invented name); a subclass of it.
package database;

public abstract class Observer extends androidx.room.InvalidationTracker.Observer {
    protected Observer(String[] tables) {
        super(tables);
    }
}
