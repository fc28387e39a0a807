/*
 * Subclasses supply the SQL through createQuery. acquire compiles it once and lends the cached
 * statement to one caller at a time, with the flag marking whether it is lent out. Callers must
 * hand the statement they got back to release.
 */
package storage;

import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.SqliteStatement;

/**
 * One compiled statement that callers share, in the shape of Room's SharedSQLiteStatement: the
 * first acquire takes the cached statement, a concurrent one gets a fresh statement.
 */
public abstract class SharedSqliteStatement {
    private final Database database;
    private final AtomicBoolean lock = new AtomicBoolean(false);
    private volatile SqliteStatement statement;

    public SharedSqliteStatement(Database database) {
        this.database = database;
    }

    public abstract String createQuery();

    public SqliteStatement acquire() {
        database.assertNotMainThread();
        // If another caller already holds the cached statement, a fresh one is compiled and never
        // cached.
        if (!lock.compareAndSet(false, true)) {
            return compile();
        }
        if (statement == null) {
            statement = compile();
        }
        return statement;
    }

    public void release(SqliteStatement released) {
        // Releasing a fresh, uncached statement leaves the flag set for the caller that still
        // holds the cached one.
        if (released == statement) {
            lock.set(false);
        }
    }

    private SqliteStatement compile() {
        return new SqliteStatement(database.getWritableDatabase().compileStatement(createQuery()));
    }
}
