// Stand-in for a dialog holder merged into library code (invented name).
package dialogref;

/**
 * Holds the dialog a pick result is delivered to.
 */
public final class DialogReference {
    public Object dialog;
}
