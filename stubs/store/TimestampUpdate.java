// Stand-in for a Firebase transport-runtime name that event/dispatch uses: stores when a backend may be
// asked next.
package store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import model.EventContext;

public final class TimestampUpdate implements EventStore.Transaction {
    public final long nextRequestMs;
    public final EventContext context;

    public TimestampUpdate(long nextRequestMs, EventContext context) {
        this.nextRequestMs = nextRequestMs;
        this.context = context;
    }

    @Override
    public Object apply(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("backend_name", context.backendName);
        values.put("next_request_ms", nextRequestMs);
        db.insertWithOnConflict("transport_contexts", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return null;
    }
}
