// Stand-in for an offset frame of Material Components (invented name); frames pass an
// OffsetListener unchanged. Reached only from library code.
package u6;

/** An offset that is already final. */
public final class OffsetFrame extends OffsetBase {
}
