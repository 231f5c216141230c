// Stand-in for an ads SDK setting (Google Mobile Ads SDK, obfuscated name).
package com.google.android.gms.internal.ads;

/**
 * A fixed ads SDK setting; d is the path of the ad creative page, empty as no ads are served.
 */
public final class cl {
    public static final cl d = new cl("");

    private final Object value;

    private cl(Object value) {
        this.value = value;
    }

    public Object v() {
        return this.value;
    }
}
