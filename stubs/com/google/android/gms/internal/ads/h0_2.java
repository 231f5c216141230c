// Stand-in for an internal class of the Google Mobile Ads SDK (obfuscated name).
package com.google.android.gms.internal.ads;

/**
 * Ad configuration slots of the ads SDK's shared registry.
 */
public final class h0_2 {
    public boolean v;
    public Object w;
    public Object x;
    public Object y;
    public Object z;
}
