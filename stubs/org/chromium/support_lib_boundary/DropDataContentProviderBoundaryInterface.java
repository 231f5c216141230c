// Stand-in for org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface (androidx.webkit boundary; the artifact is not served).
package org.chromium.support_lib_boundary;

/**
 * A WebView provider interface reached through a reflection proxy.
 */
public interface DropDataContentProviderBoundaryInterface {
}
