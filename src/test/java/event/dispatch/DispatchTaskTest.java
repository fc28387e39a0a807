/*
 * Runs EventStoreTask and DispatchTask on an EventStore backed by an in-memory SQLite database,
 * then reads the results back with raw SQL. Only the ids that are passed get an attempt counted,
 * and a dispatch with no ids still sets the next request time.
 */
package event.dispatch;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.EventContext;
import store.EventStore;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {

    /**
     * Reads the first column of the first row as a long; each query here yields exactly one row,
     * so the result of moveToFirst is not checked.
     */
    private static long value(SQLiteDatabase db, String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    @Test
    public void executeCountsAnAttemptForEachGivenEventAndStoresTheNextRequestTime() {
        EventStore store = new EventStore(SQLiteDatabase.create(null));
        for (int i = 0; i < 3; i++) {
            store.db.execSQL("INSERT INTO events (backend_name, transport_name) VALUES ('cct', 't')");
        }
        EventDispatcher dispatcher = new EventDispatcher(store, () -> 1000L);
        EventContext context = new EventContext("cct");

        Iterable ids = (Iterable) new EventStoreTask(dispatcher, context, 1).execute();
        assertEquals(Arrays.asList(1L, 2L, 3L), ids);
        new DispatchTask(dispatcher, Arrays.asList(1L, 3L), context, 500).execute();
        new DispatchTask(dispatcher, Collections.emptyList(), context, 700).execute();

        assertEquals(2, value(store.db, "SELECT SUM(num_attempts) FROM events WHERE _id IN (1, 3)"));
        assertEquals(0, value(store.db, "SELECT num_attempts FROM events WHERE _id = 2"));
        // The supplier always gives 1000 and the last dispatch, which had no ids, passed 700, so
        // 1000 + 700 = 1700: a call with an empty id list still sets the time.
        assertEquals(1700, value(store.db, "SELECT next_request_ms FROM transport_contexts"));
        assertEquals(true, new EventStoreTask(dispatcher, context, 0).execute());
    }
}
