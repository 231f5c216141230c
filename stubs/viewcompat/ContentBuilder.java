// Stand-in for androidx.core.view.ContentInfoCompat.BuilderCompat (AndroidX core, invented name).
// Reached only from library code of ObjectWrapper.
package viewcompat;

import android.net.Uri;
import android.os.Bundle;

/** Builds a content payload. */
public interface ContentBuilder {
    ContentPayload build();

    void setContentExtras(Bundle extras);

    void setContentUri(Uri uri);

    void setContentFlags(int flags);
}
