// Stand-in for an obfuscated AndroidX recyclerview class (RecyclerView.ViewHolder): a the row view,
// c() its adapter position.
package androidx.recyclerview.widget;

import android.view.View;

/** A row view and the adapter position it shows. */
public class y0_2 {
    public final View a;
    int position = -1;

    public y0_2(View itemView) {
        a = itemView;
    }

    /** getAbsoluteAdapterPosition. */
    public final int c() {
        return position;
    }
}
