// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name).
package com.google.android.gms.internal.ads;

/**
 * Holds the shared web view support state.
 */
public final class xv {
    public static final wv a = new wv();

    private xv() {
    }
}
