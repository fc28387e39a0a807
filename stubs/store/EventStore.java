// Stand-in for a Firebase transport-runtime name that event/dispatch uses: the event store, run for
// real on an SQLite database with an events table and a transport_contexts table.
package store;

import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;

public final class EventStore {
    public final SQLiteDatabase db;

    public EventStore(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " backend_name TEXT NOT NULL, transport_name TEXT NOT NULL,"
                + " num_attempts INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS transport_contexts (backend_name TEXT PRIMARY KEY,"
                + " next_request_ms INTEGER NOT NULL)");
    }

    /** Work run inside one transaction. */
    public interface Transaction {
        Object apply(SQLiteDatabase db);
    }

    public Object runInTransaction(Transaction transaction) {
        db.beginTransaction();
        try {
            Object result = transaction.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** The ids as an SQL list: [1, 2] gives "(1, 2)". */
    public static String joinIds(Iterable ids) {
        StringBuilder sb = new StringBuilder("(");
        for (Iterator it = ids.iterator(); it.hasNext(); ) {
            sb.append(it.next());
            if (it.hasNext()) sb.append(", ");
        }
        return sb.append(')').toString();
    }
}
