// Stand-in for com.google.android.gms.appset.AppSetIdClient (Play services App Set, invented name).
package appset;

/**
 * A source of the App Set ID; requestTask returns the task that will hold it.
 */
public interface AppSetIdSource {
    Object requestTask();
}
