// Stand-in for com.google.android.gms.appset.AppSetIdClient (Play services App Set, invented name).
package r4;

import s5.ResultTask;

/**
 * Asks Play services for this app's App Set ID.
 */
public interface AppSetIdSource {
    ResultTask getAppSetIdInfo();
}
