// Stand-in for the Google Mobile Ads SDK's flag registry (invented name): b4.AdsRuntime under a
// second package, sharing its flags.
package adsconfig;

import java.util.Map;

public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();

    public final Map<Object, Object> flags = b4.AdsRuntime.instance.flags;
}
