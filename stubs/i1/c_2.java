// Stand-in for an obfuscated AndroidX fragment class (FragmentStrictMode.Policy).
package i1;

/** A strict-mode policy for fragments; the default one only logs. */
public final class c_2 {
}
