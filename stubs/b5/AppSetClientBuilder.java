// Stand-in for the App Set API's client builder (Play services App Set, invented name).
package b5;

import a.CalendarUtils;

/**
 * Builds the App Set service client.
 */
public final class AppSetClientBuilder extends CalendarUtils {
    public AppSetClientBuilder(int kind) {
    }
}
