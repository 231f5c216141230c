// Stand-in for the ads SDK's ping-request interface (Google Mobile Ads SDK, invented name).
package app.wrapper;

/**
 * Sends a ping request to a URL. CombinedHelper, the only implementor, also overrides the two
 * extended-FAB padding sizes here, which no other of its interfaces declares.
 */
public interface RequestPerformer {
    RequestOutcome performRequest(String url);

    int getCollapsedSize();

    int getExpandedSize();
}
