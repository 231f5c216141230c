// Stand-in for androidx.core.view.WindowInsetsCompat (AndroidX core, obfuscated name). Reached only
// from library code.
package v0;

/** Window insets of a view. */
public final class n1 {
}
