// Stand-in for androidx.room.util.TableInfoKt (androidx room, invented name).
package h5;

import d2.TableInfo;

/**
 * Reads a table's schema from a database. The alarm library's room database is not part of this
 * build.
 */
public final class TableLoader {
    private TableLoader() {
    }

    public static TableInfo readTableInfo(Object connection, String tableName) {
        throw new UnsupportedOperationException("room is not part of this build");
    }
}
