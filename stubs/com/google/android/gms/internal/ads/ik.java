// Stand-in for an ads SDK flag key (Google Mobile Ads SDK, obfuscated name).
package com.google.android.gms.internal.ads;

/**
 * Identifies one server-side flag of the ads SDK.
 */
public final class ik {
}
