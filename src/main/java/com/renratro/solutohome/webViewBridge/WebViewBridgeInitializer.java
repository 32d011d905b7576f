package com.renratro.solutohome.webViewBridge;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.remote.Bridge;
import com.remote.RemoteCallListener;
import com.remote.RpcListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import remote.android.webview.AndroidWebViewRemoteCallListener;
import remote.android.webview.AndroidWebViewRemoteCallResponder;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Hands the named services to the page of one WebView, as ContentReactWebViewManager does for its page:
 * the page calls them through the JavaScript interface "bridge" and gets the answers evaluated in it.
 */
public class WebViewBridgeInitializer {
    public static final String JAVASCRIPT_INTERFACE_NAME = "bridge";

    /**
     * Returns the started bridges, one per service; stop them when the WebView goes.
     */
    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface"})
    public List<Bridge> initialize(WebView webView, Map<String, Object> services) {
        RemoteCallListener remoteCallListener = new AndroidWebViewRemoteCallListener(Schedulers.computation());
        AndroidWebViewRemoteCallResponder remoteCallResponder = new AndroidWebViewRemoteCallResponder(webView, AndroidSchedulers.mainThread());
        webView.addJavascriptInterface(remoteCallListener, JAVASCRIPT_INTERFACE_NAME);

        List<Bridge> bridges = new ArrayList<>();
        for (Map.Entry<String, Object> service : services.entrySet()) {
            Bridge bridge = new Bridge(service.getValue(), new RpcListener(service.getKey(), remoteCallListener.getRemoteCalls(), remoteCallResponder));
            bridge.startListening();
            bridges.add(bridge);
        }
        return bridges;
    }
}
