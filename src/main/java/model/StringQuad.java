package model;

/**
 * The four parts of a parsed repeat rule: first the count, second the repeat unit, third the
 * repeat type and fourth the end date.
 */
public final class StringQuad {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
}
