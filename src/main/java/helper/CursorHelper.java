/*
 * Static wrapper whose lookup throws IllegalArgumentException for a column missing from the
 * cursor, instead of returning -1.
 */
package helper;

import android.database.Cursor;

/** Cursor column lookup, as Room's CursorUtil.getColumnIndexOrThrow. */
public final class CursorHelper {
    private CursorHelper() {
    }

    public static int getColumnIndex(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
