/*
 * Writes an Anim to the Anim table through one shared compiled statement, which is borrowed for
 * each insert and handed back afterwards.
 */
package adapter;

import app.dao.anim.AnimDao;

import com.calvetec.charginganimation.chargingapp.model.Anim;

import sqlite.SqliteStatement;

import storage.Database;
import storage.SharedSqliteStatement;

/**
 * Inserts one Anim row, in the shape of Room's EntityInsertionAdapter. An id of 0 lets SQLite
 * pick the next id. The kind is the DAO's selector of its generated variants; both insert the same.
 */
public final class InsertAdapter extends SharedSqliteStatement {
    public InsertAdapter(AnimDao dao, Database database, int kind) {
        super(database);
    }

    @Override
    public String createQuery() {
        // With insert or replace, a row that already holds the same key is replaced rather than
        // the insert failing. For example, id 7 rewrites row 7, while id 0 becomes NULL through
        // nullif and adds a new row.
        return "insert or replace into Anim (id, link, localPath, type, folder, isDownloaded, isWatchAds)"
                + " values (nullif(?, 0), ?, ?, ?, ?, ?, ?)";
    }

    public void insert(Anim anim) {
        // The finally block returns the statement even when a bind or the insert throws, so later
        // inserts can borrow it again. Bind indexes 1 to 7 follow the column order of createQuery.
        SqliteStatement statement = acquire();
        try {
            statement.bindLong(1, anim.getId());
            statement.bindString(2, anim.getLink());
            statement.bindString(3, anim.getLocalPath());
            statement.bindLong(4, anim.getType());
            statement.bindString(5, anim.getFolder());
            statement.bindLong(6, anim.isDownloaded());
            statement.bindLong(7, anim.isWatchAds());
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
