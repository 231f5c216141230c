// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX recyclerview library):
// the orientation of a RecyclerView's rows.
package androidx.recyclerview.widget;

/** Lays the rows of a RecyclerView one after another. */
public class LinearLayoutManager {
    public static final int VERTICAL = 1;
    final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
