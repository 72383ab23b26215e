// Library name: androidx.room.InvalidationTracker.ObserverWrapper (internal in Room; invented name). Only appears as the value type of the observer map.
package database;

public final class ObserverWrapper {
    public final Observer observer;

    public ObserverWrapper(Observer observer) {
        this.observer = observer;
    }
}
