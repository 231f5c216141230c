// Stand-in for an internal value holder of Play services base (invented name).
package v4;

/**
 * An initial value placeholder.
 */
public final class DefaultValue {
}
