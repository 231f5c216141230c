// Stand-in for the User Messaging Platform's per-app component (consent SDK, obfuscated name).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One per application (a host that starts a new application gets a new one). b is the default
 * preferences file, where the consent SDK keeps its IABTCF_* values and the privacy-options
 * requirement status; h hands out the consent information.
 */
public final class c_2 {
    private static c_2 instance;

    public final SharedPreferences b;
    public final b7_2 h;
    private final Context context;

    private c_2(Context context) {
        this.context = context;
        this.b = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        this.h = new b7_2(this);
    }

    public static synchronized c_2 c(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new c_2(context.getApplicationContext());
        }
        return instance;
    }
}
