// Stand-in for the ads SDK's flag list (Google Mobile Ads SDK, obfuscated name).
package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * The ads SDK flags this app's merged code reads.
 */
public final class lk {
    public static final ik Pa = new ik();
    public static final ik Qa = new ik();
    public static final ik Ta = new ik();
    public static final ik Ua = new ik();
    public static final ik rc = new ik();

    private lk() {
    }

    /** Loads the flag values. The host serves none. */
    public static void a(Context context) {
    }
}
