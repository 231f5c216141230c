// Stand-in for androidx.lifecycle.ViewModel (androidx lifecycle, obfuscated name).
package androidx.lifecycle;

/**
 * Base of a view model.
 */
public abstract class p0_2 {
}
