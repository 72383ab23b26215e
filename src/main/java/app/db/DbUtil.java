// Library name: androidx.room.util.DBUtil (invented name); hands on to it.
package app.db;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import app.reader.Database;
import app.reader.SqlQuery;

public final class DbUtil {
    private DbUtil() {
    }

    /** DBUtil.query(db, query, maybeCopy = false, signal = null) */
    public static Cursor query(Database database, SqlQuery query) {
        return DBUtil.query(database, query.query, false, null);
    }
}
