// Library name: androidx.room.InvalidationTracker.ObserverWrapper (internal in Room; invented name). The value type of the observer map.
package database;

import java.util.HashSet;
import java.util.Set;

public final class ObserverWrapper {
    public final Observer observer;

    public ObserverWrapper(Observer observer) {
        this.observer = observer;
    }

    /** Tells the observer of those of the given tables that it watches, if any. */
    public void notifyByTableNames(String[] tables) {
        // Matching ignores case and records the observer's own spelling, and the set collapses
        // repeats. Example: watched Book, given book and BOOK, yields the set {Book} and a single
        // onInvalidated call. An empty or unmatched list yields no call.
        Set<String> invalidated = new HashSet<>();
        for (String table : tables) {
            for (String watched : observer.tables) {
                if (watched.equalsIgnoreCase(table)) {
                    invalidated.add(watched);
                }
            }
        }
        if (!invalidated.isEmpty()) {
            observer.onInvalidated(invalidated);
        }
    }
}
