// Library name: androidx.room.RoomSQLiteQuery (invented name). The real class is final, so this holds one and hands the calls on to it.
package app.reader;

import androidx.room.RoomSQLiteQuery;

/**
 * Holds one Room query and forwards binding and release to it.
 */
public final class SqlQuery {
    public final RoomSQLiteQuery query;

    private SqlQuery(RoomSQLiteQuery query) {
        this.query = query;
    }

    /** RoomSQLiteQuery.acquire(sql, argumentCount) */
    public static SqlQuery acquire(int argumentCount, String sql) {
        // The arguments reach Room in swapped order, with the SQL first. argumentCount sets how
        // many one-based bind slots exist, so a query with two ? marks is bound at 1 and 2.
        return new SqlQuery(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void bindNull(int index) {
        query.bindNull(index);
    }

    public void bindString(int index, String value) {
        query.bindString(index, value);
    }

    public void release() {
        query.release();
    }
}
