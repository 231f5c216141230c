// Stand-in for an internal callable of the Google Mobile Ads SDK (obfuscated name).
package com.google.android.gms.internal.ads;

import futures.PendingResult;

/**
 * Starts an asynchronous ads SDK step and returns its pending result.
 */
public interface x51 {
    PendingResult a_4();
}
