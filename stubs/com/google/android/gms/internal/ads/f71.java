// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name).
package com.google.android.gms.internal.ads;

/**
 * An ads SDK error report. No ads SDK runs here, so it holds nothing.
 */
public final class f71 {
    public f71(String message, int code) {
    }
}
