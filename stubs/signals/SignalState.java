// Stand-in for the Google Mobile Ads SDK's signal generator (invented name).
package signals;

import android.os.Bundle;

import futures.PendingResult;

/**
 * Builds ad signal requests. No ads SDK runs here, so a request's result never arrives.
 */
public final class SignalState {
    public Object config;

    public Request createRequest(Object context, Object adUnit, String format, Object adSize, Object info, int requestType, Object extras, Bundle bundle, Object callback) {
        return new Request();
    }

    /** A signal request; result is where its outcome will arrive. */
    public static final class Request {
        public final PendingResult result = new PendingResult();
    }
}
