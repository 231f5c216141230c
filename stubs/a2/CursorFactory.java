// Stand-in for room's SQLite connection wrapper over androidx.sqlite (androidx room, invented name).
package a2;

import h2.SupportDatabase;

/**
 * Wraps a database for room's schema reader.
 */
public final class CursorFactory {
    public final SupportDatabase database;

    public CursorFactory(SupportDatabase database) {
        this.database = database;
    }
}
