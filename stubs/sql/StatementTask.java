// Stand-in for a Firebase transport-runtime name that event/dispatch uses: runs an update statement, then
// a query whose rows (a count and a transport name) it returns by transport.
package sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedHashMap;
import java.util.Map;

import store.EventStore;

public final class StatementTask implements EventStore.Transaction {
    public final EventStore store;
    public final String statement;
    public final String query;
    public final int kind;

    public StatementTask(EventStore store, String statement, String query, int kind) {
        this.store = store;
        this.statement = statement;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public Object apply(SQLiteDatabase db) {
        db.compileStatement(statement).execute();
        Map<String, Long> counts = new LinkedHashMap<>();
        try (Cursor cursor = db.rawQuery(query, null)) {
            while (cursor.moveToNext()) counts.put(cursor.getString(1), cursor.getLong(0));
        }
        return counts;
    }
}
