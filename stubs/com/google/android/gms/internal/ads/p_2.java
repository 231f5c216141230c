// Stand-in for com.fangxu.allangleexpandablebutton.QuickClickChecker (AllAngleExpandableButton, obfuscated name).
package com.google.android.gms.internal.ads;

/**
 * Tells touches that come too soon after the previous one: a is the minimum gap in milliseconds,
 * b the time of the previous touch. The caller compares and updates b.
 */
public final class p_2 {
    public long a;
    public long b;

    public p_2(int threshold) {
        this.a = threshold;
    }
}
