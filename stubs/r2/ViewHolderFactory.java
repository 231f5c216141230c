// Stand-in for androidx.core.provider.FontProvider's content query wrapper (androidx.core, invented name).
package r2;

import android.database.Cursor;
import android.net.Uri;

/**
 * Queries a fonts content provider and releases it.
 */
public interface ViewHolderFactory {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
