// Stand-in for the Google Mobile Ads SDK's background executor holder (invented name).
package app.wrapper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The executor the ads SDK runs its background work on.
 */
public final class BackgroundExecutors {
    public static final Executor background = Executors.newSingleThreadExecutor();

    private BackgroundExecutors() {
    }
}
