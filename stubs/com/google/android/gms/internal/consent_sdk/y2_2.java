// Stand-in for the User Messaging Platform's ConsentInformation (consent SDK, obfuscated name).
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consent.ConsentRequestParameters;
import consent.OnConsentInfoUpdateSuccessListener;

/**
 * Consent state of this app. The host needs no consent: an update always succeeds, privacy options
 * are NOT_REQUIRED unless the preferences already say otherwise, and no consent form is shown.
 */
public final class y2_2 {
    public final c_2 a;
    /** Lock guarding f. */
    public final Object d = new Object();
    /** True once a consent information update has finished. */
    public boolean f;

    y2_2(c_2 component) {
        this.a = component;
    }

    /**
     * Requests a consent information update. Like the SDK, it reports success later on the main
     * thread, not within this call.
     */
    public void a(Activity activity, ConsentRequestParameters parameters, OnConsentInfoUpdateSuccessListener onSuccess, Object onFailure) {
        if (!this.a.b.contains("privacy_options_requirement_status")) {
            this.a.b.edit().putString("privacy_options_requirement_status", "NOT_REQUIRED").apply();
        }
        synchronized (this.d) {
            this.f = true;
        }
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    /** Forgets the consent state, so the next update starts afresh. */
    public void b() {
        synchronized (this.d) {
            this.f = false;
        }
    }
}
