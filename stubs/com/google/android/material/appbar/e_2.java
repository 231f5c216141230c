// Stand-in for an obfuscated Material Components/AndroidX core helper (ConfigurationCompat): the
// first locale of a locale list.
package com.google.android.material.appbar;

import android.os.LocaleList;

import java.util.Locale;

/** Locale helper. */
public final class e_2 {
    private e_2() {
    }

    /** The primary locale. */
    public static Locale q(LocaleList locales) {
        return locales.get(0);
    }
}
