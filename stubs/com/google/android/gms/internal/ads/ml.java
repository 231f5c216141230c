// Stand-in for an ads SDK setting (Google Mobile Ads SDK, obfuscated name).
package com.google.android.gms.internal.ads;

/**
 * A fixed ads SDK setting; j says whether ads load on a background thread, off here.
 */
public final class ml {
    public static final ml j = new ml(Boolean.FALSE);

    private final Object value;

    private ml(Object value) {
        this.value = value;
    }

    public Object v() {
        return this.value;
    }
}
