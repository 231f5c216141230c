// Stand-in for an offset source of Material Components (invented name). Reached only from library code.
package u6;

/** Supplies an offset in pixels. */
public class OffsetProvider {
    public int offset;

    public int getOffset() {
        return offset;
    }
}
