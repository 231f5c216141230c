// Stand-in for androidx.core.provider.FontProvider's content query wrapper (androidx.core, invented name).
package results;

import android.database.Cursor;
import android.net.Uri;

/**
 * Queries a fonts content provider and releases it.
 */
public interface ResultListener {
    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
