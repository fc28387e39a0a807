/*
 * Maps the Anim table to Anim objects: two queries select rows by folder or by type, and three
 * write methods insert an Anim or set isWatchAds for a link. Each query acquires a SqlQuery, binds
 * its one argument, checks the thread, reads every column by name into an Anim list, then closes
 * the cursor and releases the query. Writes run inside a database transaction that is marked
 * successful only when the statement returns without throwing. The constructor's id decides which
 * adapter and shared statements back those writes.
 */
package app.dao.anim;

import android.database.Cursor;

import sqlite.SqliteStatement;

import com.calvetec.charginganimation.chargingapp.model.Anim;

import java.util.ArrayList;

import adapter.InsertAdapter;
import adapter.UpdateAdapter;

import storage.Database;
import storage.SharedSqliteStatement;
import storage.SqlQuery;

import util.CursorUtil;

import helper.CursorHelper;

public final class AnimDao {
    public final Database database;
    public final InsertAdapter insertAdapter;
    /**
     * When id is not 1 this is an AnimStatement that deletes rows by link; with id 1 it is an
     * UpdateAdapter.
     */
    public final SharedSqliteStatement deleteStatement;
    /**
     * When id is not 1 this runs update Anim set isWatchAds = ? where link = ?, matching the bind
     * order in updateWatchAds.
     */
    public final SharedSqliteStatement updateStatement;

    // id selects which set of adapter and statements is created
    public AnimDao(Database database, int id) {
        if (id != 1) {
            this.database = database;
            this.insertAdapter = new InsertAdapter(this, database, 7);
            this.deleteStatement = new AnimStatement(database, 0);
            this.updateStatement = new AnimStatement(database, 1);
            return;
        }
        this.database = database;
        this.insertAdapter = new InsertAdapter(this, database, 4);
        this.deleteStatement = new UpdateAdapter(this, database, 0);
        this.updateStatement = new UpdateAdapter(this, database, 1);
    }

    public final ArrayList<Anim> getByFolder(String folder) {
        String query = "select * from Anim where folder = ?";
        SqlQuery statement = SqlQuery.acquire(1, query);
        // A null folder binds SQL NULL, and since folder = NULL is never true in SQL, no rows come
        // back.
        if (folder == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, folder);
        }

        // Checked before the cursor is opened; the database lets every thread through (Database).
        this.database.assertNotMainThread();
        Cursor cursor = CursorUtil.query(this.database, statement);
        try {
            // Columns are looked up by name once, so the row loop does not depend on the column
            // order that select * yields.
            int idIndex = CursorHelper.getColumnIndex(cursor, "id");
            int linkIndex = CursorHelper.getColumnIndex(cursor, "link");
            int localPathIndex = CursorHelper.getColumnIndex(cursor, "localPath");
            int typeIndex = CursorHelper.getColumnIndex(cursor, "type");
            int folderIndex = CursorHelper.getColumnIndex(cursor, "folder");
            int isDownloadedIndex = CursorHelper.getColumnIndex(cursor, "isDownloaded");
            int isWatchAdsIndex = CursorHelper.getColumnIndex(cursor, "isWatchAds");

            // Sized from the row count; text columns map SQL NULL to a Java null, while the
            // integer columns are read with getInt directly.
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Anim anim = new Anim(
                        cursor.getInt(idIndex),
                        cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex),
                        cursor.isNull(localPathIndex) ? null : cursor.getString(localPathIndex),
                        cursor.getInt(typeIndex),
                        cursor.isNull(folderIndex) ? null : cursor.getString(folderIndex),
                        cursor.getInt(isDownloadedIndex),
                        cursor.getInt(isWatchAdsIndex)
                );
                result.add(anim);
            }
            return result;
        } finally {
            // Runs on success or failure, closing the cursor before returning the SqlQuery for
            // reuse; the query must not be used after release.
            cursor.close();
            statement.release();
        }
    }

    public final ArrayList<Anim> getAnimsByType(int type) {
        String query = "select * from Anim where type = ?";
        SqlQuery statement = SqlQuery.acquire(1, query);
        // The int type is bound as a long parameter; the rest of the method matches getByFolder.
        statement.bindLong(1, type);

        this.database.assertNotMainThread();
        Cursor cursor = CursorUtil.query(this.database, statement);
        try {
            int idIndex = CursorHelper.getColumnIndex(cursor, "id");
            int linkIndex = CursorHelper.getColumnIndex(cursor, "link");
            int localPathIndex = CursorHelper.getColumnIndex(cursor, "localPath");
            int typeIndex = CursorHelper.getColumnIndex(cursor, "type");
            int folderIndex = CursorHelper.getColumnIndex(cursor, "folder");
            int isDownloadedIndex = CursorHelper.getColumnIndex(cursor, "isDownloaded");
            int isWatchAdsIndex = CursorHelper.getColumnIndex(cursor, "isWatchAds");

            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Anim anim = new Anim(
                        cursor.getInt(idIndex),
                        cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex),
                        cursor.isNull(localPathIndex) ? null : cursor.getString(localPathIndex),
                        cursor.getInt(typeIndex),
                        cursor.isNull(folderIndex) ? null : cursor.getString(folderIndex),
                        cursor.getInt(isDownloadedIndex),
                        cursor.getInt(isWatchAdsIndex)
                );
                result.add(anim);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * insertAnim and insert run the same steps; if the adapter throws, setTransactionSuccessful is
     * skipped and endTransaction still runs without the success mark.
     */
    public final void insertAnim(Anim anim) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(anim);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public final void insert(Anim anim) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(anim);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public final void updateWatchAds(int value, String link) {
        this.database.assertNotMainThread();
        SharedSqliteStatement stmt = this.updateStatement;
        // The statement is acquired before the transaction and released in finally only after
        // endTransaction, so it is returned even when the update throws.
        SqliteStatement statement = stmt.acquire();
        statement.bindLong(1, value);
        // value goes to parameter 1 and link to parameter 2; with the id-not-1 statement a null
        // link binds NULL, which where link = ? never matches.
        if (link == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, link);
        }

        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            stmt.release(statement);
        }
    }
}
