// Stand-in for an R8-merged Play services / Material helper (obfuscated name).
package app.wrapper;

import android.view.View;

import appset.CombinedHelper;

/**
 * A merged helper; w holds the view of its extended-FAB size role, whose width it reports.
 */
public final class m_2 {
    public Object w;

    public m_2(int kind, CombinedHelper owner) {
    }

    public int getWidth() {
        return ((View) this.w).getMeasuredWidth();
    }
}
