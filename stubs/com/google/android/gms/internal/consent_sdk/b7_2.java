// Stand-in for the User Messaging Platform's lazy consent-information provider (consent SDK, obfuscated name).
package com.google.android.gms.internal.consent_sdk;

/**
 * Creates the consent information on first use and returns the same instance afterwards.
 */
public final class b7_2 {
    private final c_2 component;
    private y2_2 consentInformation;

    b7_2(c_2 component) {
        this.component = component;
    }

    public synchronized Object b() {
        if (this.consentInformation == null) {
            this.consentInformation = new y2_2(this.component);
        }
        return this.consentInformation;
    }
}
