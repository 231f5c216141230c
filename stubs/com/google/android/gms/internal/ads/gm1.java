// Stand-in for R8-outlined string helpers that R8 placed in a Google Mobile Ads SDK class (obfuscated name).
package com.google.android.gms.internal.ads;

/**
 * Concatenation helpers. Each appends its parts in argument order.
 */
public final class gm1 {
    private gm1() {
    }

    public static String i(String first, String second) {
        return first + second;
    }

    public static String k(StringBuilder builder, Object first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String m(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String n(StringBuilder builder, String first, String second, String third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth).toString();
    }

    public static void u(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }
}
