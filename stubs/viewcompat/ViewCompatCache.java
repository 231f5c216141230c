// Stand-in for androidx.core.view.ViewCompat (AndroidX core, invented name): its per-view cache.
// Reached only from library code of ObjectWrapper.
package viewcompat;

import java.util.WeakHashMap;

/** Per-view data. */
public final class ViewCompatCache {
    public static WeakHashMap<Object, Object> cache = new WeakHashMap<>();

    private ViewCompatCache() {
    }
}
