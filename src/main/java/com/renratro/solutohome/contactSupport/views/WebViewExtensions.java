/*
 * Turns on third-party cookie acceptance for a WebView on Lollipop and newer; on older versions
 * the method does nothing.
 */
package com.renratro.solutohome.contactSupport.views;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebView;

public class WebViewExtensions {
    public static void enableCookies(WebView webView) {
        // setAcceptThirdPartyCookies exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }
}
