// Library name: androidx.room.QueryInterceptorDatabase (internal in Room; invented name). RunnableTask's copy of its query-callback lambda only casts to it, so it is a plain type.
package database;

public final class QueryLoggingDatabase {
    /**
     * Nothing in this class creates an instance, and the private constructor bars other classes
     * from doing so.
     */
    private QueryLoggingDatabase() {
    }
}
