// Stand-in for com.google.android.ump.ConsentRequestParameters (User Messaging Platform).
package consent;

/**
 * Parameters of a consent information update. The defaults are all this app uses.
 */
public final class ConsentRequestParameters {
}
