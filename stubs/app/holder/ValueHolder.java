// Stand-in for a one-value holder of Play services base (invented name).
package app.holder;

/**
 * Holds one value.
 */
public final class ValueHolder {
    public Object value;
}
