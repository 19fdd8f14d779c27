package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ellavik.jwcommon.bean.UserInfoCache;

/**
 * Sets up the app's web views: JavaScript and storage on, clients, the JS bridge, and the login
 * cookie for the pages that read it.
 */
public final class WebViewUtils {
    /** The name pages call the bridge under: window.android.openLogin() etc. */
    public static final String JS_BRIDGE_NAME = "android";

    private WebViewUtils() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void init(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new BaseWebViewClient());
    }

    public static void initWebView(Context context, WebView webView) {
        init(context, webView);
    }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public static void setChromeClient(WebView webView, WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public static void addJsBridge(WebView webView, BaseJsBridge bridge) {
        webView.addJavascriptInterface(bridge, JS_BRIDGE_NAME);
    }

    /** The login cookie: the user's token, or "" when logged out. */
    public static String getCookie() {
        String token = UserInfoCache.getToken();
        return TextUtils.isEmpty(token) ? "" : "token=" + token;
    }

    public static void syncCookie(String url, String cookie) {
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        manager.setCookie(url, cookie);
        manager.flush();
    }
}
