// Stand-in for a Firebase transport-runtime name that event/dispatch uses: asks the store about a
// backend's pending events. Kind 0: whether there are any; otherwise their ids.
package store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import model.EventContext;

public final class ContextQuery implements EventStore.Transaction {
    public final EventStore store;
    public final EventContext context;
    public final int kind;

    public ContextQuery(EventStore store, EventContext context, int kind) {
        this.store = store;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object apply(SQLiteDatabase db) {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT _id FROM events WHERE backend_name = ?",
                new String[] {context.backendName})) {
            while (cursor.moveToNext()) ids.add(cursor.getLong(0));
        }
        if (kind == 0) return !ids.isEmpty();
        return ids;
    }
}
