// Stand-in for the Google Mobile Ads SDK's ad web view controller (invented name).
package app.background;

import android.webkit.WebView;

import adrequest.AdRequestConfig;

import com.google.android.gms.internal.ads.cl;

/**
 * The web view an ad creative loads into and the request it is built from.
 */
public final class AdWebController {
    public WebView webView;
    public AdRequestConfig requestConfig;

    public String getBaseUrl() {
        return "https://" + cl.d.v();
    }
}
