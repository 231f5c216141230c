// Stand-in for com.google.android.material.internal.ViewUtils.RelativePadding (Material Components, obfuscated name).
package com.google.android.gms.internal.ads;

/**
 * A view's padding: a start, b top, c end, d bottom.
 */
public final class mj0 {
    public int a;
    public int b;
    public int c;
    public int d;
}
