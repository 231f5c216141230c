// Stand-in for a range bound of library code (invented name).
package a6;

/**
 * One end of an int range.
 */
public final class RangeBound {
    public int value;
}
