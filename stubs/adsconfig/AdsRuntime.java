// Stand-in for the Google Mobile Ads SDK's flag registry (invented name).
package adsconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Server-side flag values of the ads SDK, keyed by flag. The host sets none.
 */
public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();

    public final Map<Object, Object> flags = new HashMap<>();
}
