/*
 * Picks one of two SQL texts for a shared Anim statement; the choice is fixed by the kind given at
 * construction.
 */
package adapter;

import app.dao.anim.AnimDao;

import storage.Database;
import storage.SharedSqliteStatement;

/**
 * The entity-keyed statements of the DAO's other variant, in the shape of Room's
 * EntityDeletionOrUpdateAdapter: kind 0 deletes a row by id, any other kind sets a row's lock flag
 * by link (the binding AnimDao.updateWatchAds gives).
 */
public final class UpdateAdapter extends SharedSqliteStatement {
    private final int kind;

    public UpdateAdapter(AnimDao dao, Database database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // Callers bind by position. The delete takes the id at 1; the update takes the new flag at
        // 1 and the link at 2.
        return kind == 0 ? "delete from Anim where id = ?" : "update Anim set isWatchAds = ? where link = ?";
    }
}
