// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name).
package com.google.android.gms.internal.ads;

/**
 * State of the ads SDK's web view support.
 */
public final class wv {
}
