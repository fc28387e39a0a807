/*
 * Records SQL and its arguments in a slot array, and bindTo copies them onto a compiled
 * SQLiteProgram when CursorUtil runs the query. Each acquire makes a new object, and release does
 * nothing.
 */
package storage;

import android.database.sqlite.SQLiteProgram;

/**
 * A query and its bound arguments, in the shape of Room's RoomSQLiteQuery.
 */
public final class SqlQuery {
    public final String sql;
    private final Object[] args;

    private SqlQuery(int argCount, String sql) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static SqlQuery acquire(int argCount, String sql) {
        return new SqlQuery(argCount, sql);
    }

    public void bindNull(int index) {
        // Indexes are 1-based as in SQL, so index 1 fills args[0]. Index 0, or an index above
        // argCount, throws ArrayIndexOutOfBoundsException.
        args[index - 1] = null;
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    public void bindLong(int index, long value) {
        args[index - 1] = value;
    }

    /** Binds the arguments onto the compiled program that runs this query. */
    public void bindTo(SQLiteProgram program) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            // Slots that were never bound are still null, so they go to the program as NULL.
            if (arg == null) {
                program.bindNull(i + 1);
            } else if (arg instanceof Long) {
                program.bindLong(i + 1, (Long) arg);
            } else {
                program.bindString(i + 1, (String) arg);
            }
        }
    }

    public void release() {
    }
}
