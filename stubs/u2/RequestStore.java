// Stand-in for the Google Mobile Ads SDK's request store (invented name).
package u2;

import java.util.HashMap;
import java.util.Map;

import c3.RequestKey;
import v2.RequestToken;

/**
 * Requests by key. No ads SDK runs here, so none is ever pending.
 */
public final class RequestStore {
    public final Map<RequestKey, RequestToken> entries = new HashMap<>();

    public RequestToken get(RequestKey key) {
        return this.entries.get(key);
    }

    public RequestToken getPending(RequestKey key) {
        return null;
    }
}
