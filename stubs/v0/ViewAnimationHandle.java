// Stand-in for androidx.core.view.ViewPropertyAnimatorCompat (AndroidX core, invented name), built on
// View.animate(). Reached only from library code of CombinedHelper.
package v0;

import android.view.View;

import androidx.appcompat.app.u_2;

/** Animates one view's properties. */
public final class ViewAnimationHandle {
    final View view;
    u_2 listener;

    ViewAnimationHandle(View view) {
        this.view = view;
    }

    public void alpha(float value) {
        view.animate().alpha(value);
    }

    public void cancel() {
        view.animate().cancel();
    }

    public void setListener(u_2 listener) {
        this.listener = listener;
    }
}
