// Stand-in for an internal settable future of the Google Mobile Ads SDK (obfuscated name).
package com.google.android.gms.internal.ads;

import l4.WebViewReady;

/**
 * Completed when the ads SDK's web view is ready. No ads SDK runs here, so nothing waits on it.
 */
public class c70 extends en1 {
    public void w1(WebViewReady ready) {
    }
}
