// Stand-in for androidx.core.view.ContentInfoCompat.Compat (AndroidX core, invented name): the parts
// of a content payload. Reached only from library code of WrapperHolder.
package v0;

import android.content.ClipData;
import android.view.ContentInfo;

/** A received content payload. */
public interface ContentHandler {
    ClipData getClip2();

    int getFlags2();

    ContentInfo getContentInfo();

    int getSource2();
}
