// Library name: androidx.room.RoomDatabase's companion constant (invented name). The app reads it into an unused local (the class-initialisation side effect R8 left behind).
package database;

import androidx.room.RoomDatabase;

public final class Defaults {
    public static final int VERSION = RoomDatabase.MAX_BIND_PARAMETER_CNT;

    private Defaults() {
    }
}
