// Stand-in for androidx.lifecycle.viewmodel.CreationExtras (androidx lifecycle, invented name).
package l1;

/**
 * Extra values handed to a view model factory.
 */
public abstract class CreationExtras {
}
