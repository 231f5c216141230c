// Stand-in for a view model created by androidx lifecycle's initializer factory (obfuscated name).
package androidx.lifecycle;

/**
 * A view model with no state of its own.
 */
public final class l0_2 extends p0_2 {
}
