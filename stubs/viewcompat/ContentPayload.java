// Stand-in for androidx.core.view.ContentInfoCompat (AndroidX core, invented name). Reached only from
// library code of ObjectWrapper.
package viewcompat;

import app.core.WrapperHolder;

/** A content payload over its parts. */
public final class ContentPayload {
    public final WrapperHolder compat;

    public ContentPayload(WrapperHolder compat) {
        this.compat = compat;
    }
}
