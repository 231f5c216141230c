// Stand-in for the Google Mobile Ads SDK's webview signal initializer (invented name).
package l4;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tracks the ads SDK's web view start-up and its retries. No ads SDK runs here, so no web view is
 * started.
 */
public final class SignalState {
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final AtomicInteger retryCount = new AtomicInteger(0);
    public Object reportTarget;

    public void initializeWebView() {
    }
}
