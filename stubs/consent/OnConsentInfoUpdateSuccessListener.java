// Stand-in for com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener (User Messaging Platform).
package consent;

/**
 * Told when a consent information update has finished.
 */
public interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
}
