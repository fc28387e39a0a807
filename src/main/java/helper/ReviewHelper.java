package helper;

import android.database.Cursor;

/** Cursor column lookup, as Room's CursorUtil.getColumnIndexOrThrow. */
public final class ReviewHelper {
    private ReviewHelper() {
    }

    public static int getColumnIndex(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
