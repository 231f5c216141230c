// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name).
package com.google.android.gms.internal.ads;

/**
 * A component of the ads SDK's shared registry. No ads SDK runs here, so it holds nothing.
 */
public final class vu {
    public vu(int kind) {
    }
}
