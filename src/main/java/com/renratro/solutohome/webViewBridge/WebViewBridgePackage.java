package com.renratro.solutohome.webViewBridge;

import android.webkit.WebView;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.webview.ReactWebViewManager;
import com.remote.Bridge;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The view "WebViewBridge": React Native's WebView whose page can call the app's bridge services (the same
 * map the React Native screens get).
 */
public class WebViewBridgePackage implements ReactPackage {

    private final Map<String, Object> mServices;
    private final WebViewBridgeInitializer mWebViewBridgeInitializer;

    public WebViewBridgePackage(Map<String, Object> services, WebViewBridgeInitializer webViewBridgeInitializer) {
        mServices = services;
        mWebViewBridgeInitializer = webViewBridgeInitializer;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.<ViewManager>singletonList(new WebViewBridgeManager());
    }

    private class WebViewBridgeManager extends ReactWebViewManager {
        private final Map<WebView, List<Bridge>> mBridges = new WeakHashMap<>();

        @Override
        public String getName() {
            return "WebViewBridge";
        }

        @Override
        protected WebView createViewInstance(ThemedReactContext reactContext) {
            WebView webView = super.createViewInstance(reactContext);
            mBridges.put(webView, mWebViewBridgeInitializer.initialize(webView, mServices));
            return webView;
        }

        @Override
        public void onDropViewInstance(WebView webView) {
            super.onDropViewInstance(webView);
            List<Bridge> bridges = mBridges.remove(webView);
            if (bridges != null) {
                for (Bridge bridge : bridges) {
                    bridge.stopListening();
                }
            }
        }
    }
}
