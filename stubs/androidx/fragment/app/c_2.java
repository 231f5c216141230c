// Stand-in for an obfuscated class that the ads library placed in this package: a background ad
// load. It hands the request to the ads client, whose load ends as no fill.
package androidx.fragment.app;

import android.content.Context;

import adload.AdLoadCallback;
import adrequest.AdRequestParams;
import com.google.android.gms.internal.ads.ws;

/** Loads an ad off the main thread through the ads client. */
public final class c_2 implements Runnable {
    final Context context;
    final AdRequestParams request;
    final AdLoadCallback callback;
    final int kind;

    public c_2(Context context, AdRequestParams request, AdLoadCallback callback, int kind) {
        this.context = context;
        this.request = request;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        new ws(context, 0, request.request).r(callback);
    }
}
