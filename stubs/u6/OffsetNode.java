// Stand-in for an offset node of Material Components (invented name): an offset applied on top of
// another. Reached only from library code.
package u6;

/** An offset added to the next one in the chain. */
public final class OffsetNode extends OffsetBase {
    public final int offset;
    public final OffsetBase next;

    public OffsetNode(int offset, OffsetBase next) {
        this.offset = offset;
        this.next = next;
    }
}
