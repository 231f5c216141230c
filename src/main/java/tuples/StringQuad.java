package tuples;

/**
 * The four parts of a parsed reminder: w the interval count, x the unit, y before or after, and z
 * the time as "HHmm".
 */
public final class StringQuad {
    public Object w;
    public Object x;
    public Object y;
    public Object z;
}
