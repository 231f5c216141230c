// Stand-in for androidx.core.view.ViewCompat (AndroidX core, invented name): its animator cache.
// Reached only from library code of CombinedHelper.
package v0;

import android.view.View;

import java.util.WeakHashMap;

/** Animators per view. */
public final class ViewCompatCache {
    public static WeakHashMap<View, ViewAnimationHandle> viewMap = new WeakHashMap<>();

    private ViewCompatCache() {
    }

    public static ViewAnimationHandle animate(Object view) {
        ViewAnimationHandle handle = viewMap.get(view);
        if (handle == null) {
            handle = new ViewAnimationHandle((View) view);
            viewMap.put((View) view, handle);
        }
        return handle;
    }
}
