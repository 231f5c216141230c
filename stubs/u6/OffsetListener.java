// Stand-in for an offset callback of Material Components (invented name). Reached only from library code.
package u6;

/** Rewrites an offset chain. */
public interface OffsetListener {
    OffsetBase applyOffset(OffsetBase offset);
}
