// Stand-in for an internal settable future of the Google Mobile Ads SDK (obfuscated name).
package com.google.android.gms.internal.ads;

/**
 * A future the ads SDK completes. No ads SDK runs here, so failures are not kept.
 */
public class en1 {
    public void v1(Object failure) {
    }
}
