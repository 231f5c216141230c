// Stand-in for an obfuscated AndroidX activity class (a result-launcher registry entry kept by the ads
// components). Reached only from library code of AppComponents.
package androidx.activity;

/** A registry entry of the given kind. */
public final class n_2 {
    final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }
}
