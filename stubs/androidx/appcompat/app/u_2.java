// Stand-in for an obfuscated AndroidX appcompat class (the listener that ends an action mode's fade
// out); reached only from library code of CombinedHelper.
package androidx.appcompat.app;

import appset.CombinedHelper;

/** Animation listener of an action mode's fade. */
public final class u_2 {
    final int kind;
    final CombinedHelper owner;

    public u_2(int kind, CombinedHelper owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
