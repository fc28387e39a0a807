/*
 * Runs a SqlQuery on the writable database through rawQueryWithFactory.
 */
package util;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;

import storage.Database;
import storage.SqlQuery;

/** Runs a bound query on the database, as Room's DBUtil.query does. */
public final class CursorUtil {
    private CursorUtil() {
    }

    public static Cursor query(Database database, SqlQuery query) {
        // The selection arguments are null because the factory binds them from SqlQuery onto the
        // compiled program before the cursor is built.
        return database.getWritableDatabase().rawQueryWithFactory((db, driver, table, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, table, program);
        }, query.sql, null, null);
    }
}
