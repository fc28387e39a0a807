/*
 * Wraps an Android SQLiteStatement and forwards each bind and execute call to it unchanged. Bind
 * indexes are 1-based, as in SQLite.
 */
package sqlite;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled statement in the shape of SupportSQLiteStatement, over Android's SQLiteStatement.
 */
public final class SqliteStatement {
    private final SQLiteStatement statement;

    public SqliteStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    /**
     * Returns the number of rows the UPDATE or DELETE changed.
     */
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    /**
     * Returns the new row id, or -1 when the insert fails.
     */
    public long executeInsert() {
        return statement.executeInsert();
    }
}
