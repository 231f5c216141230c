// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name).
package com.google.android.gms.internal.ads;

/**
 * The ads SDK's crash reporter. No ads SDK runs here, so nothing is reported.
 */
public final class rv {
    public void report(String where, Throwable error) {
    }
}
