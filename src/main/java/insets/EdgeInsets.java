package insets;

/**
 * Inset sizes of the four edges, in pixels.
 */
public final class EdgeInsets {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
