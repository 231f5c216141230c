// Stand-in for the outcome of an ads SDK ping request (Google Mobile Ads SDK, invented name).
package app.wrapper;

/**
 * How a ping request ended.
 */
public final class RequestOutcome {
    public static final RequestOutcome SUCCESS = new RequestOutcome();

    private RequestOutcome() {
    }
}
