// Library name: androidx.room.RoomDatabase (invented name); a subclass of it.
package app.reader;

import androidx.room.RoomDatabase;

/**
 * Adds one final method that runs Room's assertNotSuspendingTransaction, so subclasses cannot
 * override that entry point.
 */
public abstract class Database extends RoomDatabase {
    /** assertNotSuspendingTransaction */
    public final void assertNotSuspending() {
        assertNotSuspendingTransaction();
    }
}
