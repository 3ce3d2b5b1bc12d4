/*
 * Launches MainActivity under Robolectric, checks that its WebView opens the local origin, then
 * asks the bridge's local server for the root page and checks the returned HTML. It also checks
 * that the app name resource resolves.
 */
package ma.khrja.app;

import static org.junit.Assert.*;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import java.lang.reflect.Proxy;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsTheBundledPage() throws Exception {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120";
        // Registers the current WebView package with the shadow before setup(), so any WebView
        // package lookup made while the activity is created gets this package.
        ShadowWebView.setCurrentWebViewPackage(webView);
        var bridge = Robolectric.buildActivity(MainActivity.class).setup().get().getBridge();
        assertEquals("https://localhost", bridge.getWebView().getUrl());
        // The dynamic proxy answers getUrl with the root URL and every other method, such as
        // getRequestHeaders, with an empty map.
        var request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { WebResourceRequest.class },
            (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://localhost/") : Map.of());
        // Reads the whole intercepted response body as text. A null response or body ends the test
        // here with an exception.
        var page = new String(bridge.getLocalServer().shouldInterceptRequest(request).getData().readAllBytes());
        assertTrue(page.contains("var nativeBridge") && page.contains("<h1>Khrja</h1>"));
        assertEquals("Khrja", bridge.getContext().getString(R.string.app_name));
    }
}
