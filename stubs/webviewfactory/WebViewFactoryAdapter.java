// Stand-in for androidx.webkit.internal.WebViewProviderFactory (androidx.webkit, invented name).
package webviewfactory;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * androidx.webkit's view of the WebView provider.
 */
public interface WebViewFactoryAdapter {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    DropDataContentProviderBoundaryInterface getDropDataProvider();

    ProfileStoreBoundaryInterface getProfileStore();

    StaticsBoundaryInterface getStatics();

    String[] getSupportedFeatures2();
}
