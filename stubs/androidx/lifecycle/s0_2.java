// Stand-in for androidx.lifecycle.ViewModelProvider.Factory (androidx lifecycle, obfuscated name).
package androidx.lifecycle;

import l1.CreationExtras;

/**
 * Creates view models: a without extras, c with them.
 */
public interface s0_2 {
    p0_2 a(Class modelClass);

    p0_2 c(Class modelClass, CreationExtras extras);
}
