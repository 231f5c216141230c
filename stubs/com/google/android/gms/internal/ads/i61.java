// Stand-in for an internal future callback of the Google Mobile Ads SDK (obfuscated name).
package com.google.android.gms.internal.ads;

/**
 * Told how a future ended: d with its value, n with its failure.
 */
public interface i61 {
    void d(Object result);

    void n(Throwable failure);
}
