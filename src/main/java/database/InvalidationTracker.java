// Library name: androidx.room.InvalidationTracker (invented name) as the app's copy of notifyObserversByTableNames reads it: `observers` is its observer map (private in Room), a SafeIterableMap of Observer to ObserverWrapper.
package database;

import androidx.arch.core.internal.SafeIterableMap;

/**
 * Only a holder for the map. SafeIterableMap keeps an iteration valid when entries are removed
 * during the walk.
 */
public final class InvalidationTracker {
    /** observerMap */
    public final SafeIterableMap<Observer, ObserverWrapper> observers = new SafeIterableMap<>();
}
