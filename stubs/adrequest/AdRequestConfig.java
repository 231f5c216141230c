// Stand-in for the Google Mobile Ads SDK's creative request parameters (invented name).
package adrequest;

import java.util.TreeMap;

/**
 * Query values of an ad creative URL.
 */
public final class AdRequestConfig {
    public String query;
    public String pubId;
    public String appVersion;
    public TreeMap<String, String> extraParams;
}
