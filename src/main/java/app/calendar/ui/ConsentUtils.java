/*
 * Decides whether ads may be shown from the IAB TCF consent strings in the default shared
 * preferences. Each string holds one '0' or '1' character per numbered entry, and hasConsentBit
 * reads one entry. hasRequiredConsents combines those entries for one vendor and four purposes.
 * requestConsentAndShowAds calls consentInformation, then shows or hides the banner using the same
 * rule as AdsConsentLauncher. isAdRefreshDue separately compares a stored yyyyMMdd day with a
 * resource-defined interval.
 */
package app.calendar.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.lanbenia.calendar.col.g01.General;
import com.lanbenia.calendar.col.g01.MainCategory;
import com.lanbenia.calendar.col.g01.R;
import com.google.android.gms.internal.consent_sdk.y2_2;

import banner.AdsHelper;
import consent.ConsentRequestParameters;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ConsentUtils {
    /**
     * Must be assigned before requestConsentAndShowAds runs; if it is null, that method throws
     * inside its try and does nothing.
     */
    public static y2_2 consentInformation;

    static {
        new AtomicBoolean(false);
    }

    public static boolean hasRequiredConsents(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
        // Each string falls back to "" so hasConsentBit never gets null; an empty string yields
        // false at every position.
        String purposeConsents = sharedPreferences.getString("IABTCF_PurposeConsents", "") == null ? "" : sharedPreferences.getString("IABTCF_PurposeConsents", "");
        String vendorConsents = sharedPreferences.getString("IABTCF_VendorConsents", "") == null ? "" : sharedPreferences.getString("IABTCF_VendorConsents", "");
        String vendorLegitimateInterests = sharedPreferences.getString("IABTCF_VendorLegitimateInterests", "") == null ? "" : sharedPreferences.getString("IABTCF_VendorLegitimateInterests", "");
        String purposeLegitimateInterests = sharedPreferences.getString("IABTCF_PurposeLegitimateInterests", "") == null ? "" : sharedPreferences.getString("IABTCF_PurposeLegitimateInterests", "");
        // The vendor bits are read once at position 755 and reused for every purpose.
        boolean vendorConsent = hasConsentBit(755, vendorConsents);
        boolean vendorLegitimateInterest = hasConsentBit(755, vendorLegitimateInterests);
        for (int purpose : Arrays.asList(2, 7, 9, 10)) {
            // A purpose passes if its legitimate-interest bit and the vendor's legitimate-interest
            // bit are both set, or if its consent bit and the vendor's consent bit are both set.
            // E.g. purpose 7 with consent '0' but legitimate interest '1' and vendor legitimate
            // interest set still passes. The first failing purpose returns false.
            if ((!hasConsentBit(purpose, purposeLegitimateInterests) || !vendorLegitimateInterest) && (!hasConsentBit(purpose, purposeConsents) || !vendorConsent)) {
                return false;
            }
        }
        return true;
    }

    // Checks the 1-based position i of a '0'/'1' consent string
    public static boolean hasConsentBit(int i, String str) {
        // Example: "0110" with i=2 reads charAt(1)='1' and gives true; i=5 fails the length test
        // and gives false. i must be at least 1, since i=0 reaches charAt(-1) and throws.
        return str.length() - i >= 0 && str.charAt(i + -1) == '1';
    }

    public static boolean isAdRefreshDue(MainCategory mainCategory) {
        boolean due = false;
        try {
            // Any exception here, such as a missing resource or unset General.prefs, leaves due
            // false.
            int i = mainCategory.getResources().getInteger(R.integer.show_consent_interval_days);
            String string = General.prefs.getString("SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS", "");
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            simpleDateFormat.setTimeZone(General.timeZone);
            if (!string.isEmpty()) {
                try {
                    // Whole days between now and the stored day, parsed in General.timeZone; abs
                    // makes a future day count too. E.g. 10 days apart with an interval of 7 gives
                    // 10 >= 7, so it is due. Empty or unparsable text stays false.
                    if (Math.abs((date.getTime() - simpleDateFormat.parse(string).getTime()) / 86400000) >= ((long) i)) {
                        due = true;
                    }
                } catch (ParseException unused2) {
                }
            }
        } catch (Exception unused) {
        }
        return due;
    }

    public static void requestConsentAndShowAds(Activity activity) {
        try {
            ConsentRequestParameters parameters = new ConsentRequestParameters();
            // Two separate ConsentUpdateHandler instances are passed; any exception, including a
            // null consentInformation, ends the whole method quietly.
            ConsentUtils.consentInformation.a(activity, parameters, new ConsentUpdateHandler(activity), new ConsentUpdateHandler(activity));
            SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
            // The decision reads the preferences as they stand when the call above returns.
            if (sharedPreferences.getInt("IABTCF_gdprApplies", 0) == 1) {
                if (ConsentUtils.hasRequiredConsents(activity)) {
                    AdsHelper.showAd(activity);
                    return;
                } else if (AdsHelper.adView != null) {
                    AdsHelper.adView.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    return;
                }
            }
            AdsHelper.showAd(activity);
        } catch (Exception unused) {
        }
    }
}
