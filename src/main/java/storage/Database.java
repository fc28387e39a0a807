/*
 * Holds a SQLiteOpenHelper and routes every call to its writable database. Each method asks the
 * helper again, and the helper opens the database on first use and reuses it afterwards.
 */
package storage;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A database over Android's SQLite in the shape of Room's RoomDatabase, as the DAOs call it.
 */
public class Database {
    private final SQLiteOpenHelper openHelper;

    public Database(SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    public SQLiteDatabase getWritableDatabase() {
        return openHelper.getWritableDatabase();
    }

    /**
     * Lets every thread through, like Room's allowMainThreadQueries(): Home and Gallery read on the
     * main thread, and Retrofit delivers the fetch callback that writes rows there too.
     */
    public void assertNotMainThread() {
    }

    /**
     * Pair with endTransaction in a finally block; without setTransactionSuccessful in between,
     * the changes roll back when the transaction ends.
     */
    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getWritableDatabase().endTransaction();
    }
}
