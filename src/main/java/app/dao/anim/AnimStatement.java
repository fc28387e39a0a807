package app.dao.anim;

import storage.Database;
import storage.SharedSqliteStatement;

// Shared statement on the Anim table; id 0 deletes by link, any other id updates isWatchAds by link.
public final class AnimStatement extends SharedSqliteStatement {
    public final int id;

    public AnimStatement(Database database, int i) {
        super(database);
        this.id = i;
    }

    @Override
    public final String createQuery() {
        // Bind order follows the query: for any nonzero id, index 1 is isWatchAds and index 2 is
        // link.
        switch (this.id) {
            case 0:
                return "delete from Anim where link = ?";
            default:
                return "update Anim set isWatchAds = ? where link = ?";
        }
    }
}
