// Stand-in for the Google Mobile Ads SDK's interstitial loader (obfuscated name).
package com.google.android.gms.internal.ads;

import android.content.Context;

import adload.AdLoadCallback;

/**
 * Loads a full-screen ad. No ad is ever served here, so a load does nothing.
 */
public final class ws {
    public ws(Context context, int format, Object request) {
    }

    public void r(AdLoadCallback callback) {
    }
}
