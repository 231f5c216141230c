// Stand-in for an offset node of Material Components (invented name): the chain an OffsetListener
// rewrites. Reached only from library code of WrapperHolder.
package u6;

/** An offset in a chain of offsets. */
public class OffsetBase {
}
