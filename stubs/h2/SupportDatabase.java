// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase (androidx sqlite, invented name).
package h2;

/**
 * A database as room sees it.
 */
public interface SupportDatabase {
}
