/*
 * Hosts a web view as a React Native native component named ContentWebView, loads HTML or a URL
 * from its source prop, and turns page activity into events for JavaScript. createViewInstance
 * sets up the view and exposes a JavaScript interface object named "bridge" whose remote calls
 * feed three Bridge instances. Each Bridge pairs a named RPC handler with a proxy that emits
 * onAnalyticsReceived, onStartCallReceived or onCommandReceived to React. addEventEmitters
 * installs a client that reports load start, finish and error events, skips errors for configured
 * URL fragments, and decides which links stay in the view. Settings come from the ConfigurationSet
 * given to the constructor; on drop or host destroy the view's client is cleared and the view
 * destroyed.
 */
package com.renratro.solutohome.content;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.renratro.analytics.AnalyticsEventModel;
import com.renratro.configuration.ConfigurationSet;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.webview.events.TopLoadingErrorEvent;
import com.facebook.react.views.webview.events.TopLoadingFinishEvent;
import com.facebook.react.views.webview.events.TopLoadingStartEvent;
import com.remote.Bridge;
import com.remote.RemoteCallListener;
import com.remote.RpcListener;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import remote.android.webview.AndroidWebViewRemoteCallListener;
import remote.android.webview.AndroidWebViewRemoteCallResponder;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContentReactWebViewManager extends SimpleViewManager<WebView> {
    private static final String REACT_CLASS = "ContentWebView";
    private static final String HTML_MIME_TYPE = "text/html; charset=utf-8";
    private static final String HTML_ENCODING = "UTF-8";
    /**
     * Source of the feature switch and the ';'-separated URL lists; read each time a view is
     * created and each time its emitters are added.
     */
    private ConfigurationSet mConfigurationSet;
    /**
     * These fields hold the bridges of the most recently created view; each call to
     * createViewInstance replaces all three.
     */
    private Bridge bridge;
    private Bridge startCallBridge;
    private Bridge contentCommandBridge;

    public ContentReactWebViewManager(ConfigurationSet configurationSet) {
        mConfigurationSet = configurationSet;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    @Override
    protected WebView createViewInstance(final ThemedReactContext reactContext) {
        ReactWebView webView = new ReactWebView(reactContext);
        webView.setWebChromeClient(new WebChromeClient());
        reactContext.addLifecycleEventListener(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // DOM storage stays off unless the configuration key "webview_dom_storage_enabled" is set
        // true.
        Boolean domStorageEnabled = mConfigurationSet.getBoolean("webview_dom_storage_enabled", false);
        webView.getSettings().setDomStorageEnabled(domStorageEnabled);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        // File URLs may not read other file or web origins, which limits what locally loaded
        // content can reach.
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        // Allow media to play without a user gesture first.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // Calls arriving from page script are handled on the computation scheduler, while replies
        // into the page are posted on the main thread, where the web view must be touched.
        RemoteCallListener remoteCallListener = new AndroidWebViewRemoteCallListener(Schedulers.computation());
        AndroidWebViewRemoteCallResponder remoteCallResponder = new AndroidWebViewRemoteCallResponder(webView, AndroidSchedulers.mainThread());

        // Pages loaded in this view see the listener as the global script object "bridge".
        webView.addJavascriptInterface(remoteCallListener, "bridge");

        // The three RpcListeners share one remote-call stream and one responder; they differ only
        // in handler name and in the proxy their Bridge wraps.
        bridge = new Bridge(new WebViewAnalyticsProxy(webView), new RpcListener("deviceAnalytics", remoteCallListener.getRemoteCalls(), remoteCallResponder));
        // Listening starts before the view is returned, and so before setSource can load any page
        // into it.
        bridge.startListening();

        startCallBridge = new Bridge(new WebViewStartCallProxy(webView), new RpcListener("startCallHandler", remoteCallListener.getRemoteCalls(), remoteCallResponder));
        startCallBridge.startListening();

        contentCommandBridge = new Bridge(new WebViewContentCommandProxy(webView), new RpcListener("contentCommandHandler", remoteCallListener.getRemoteCalls(), remoteCallResponder));
        contentCommandBridge.startListening();

        return webView;
    }

    /**
     * Picks the load from the keys of the source map: "html" wins over "uri", and html with
     * "baseUrl" loads against that base so relative links resolve. For example {html: "<p/>"}
     * loads that markup as UTF-8 HTML; a null map, or one with neither key, loads a blank page.
     */
    @ReactProp(name = "source")
    public void setSource(WebView view, ReadableMap source) {
        if (source != null) {
            if (source.hasKey("html")) {
                String html = source.getString("html");
                if (source.hasKey("baseUrl")) {
                    view.loadDataWithBaseURL(
                            source.getString("baseUrl"), html, HTML_MIME_TYPE, HTML_ENCODING, null);
                } else {
                    view.loadData(html, HTML_MIME_TYPE, HTML_ENCODING);
                }
                // Returning here means a map holding both html and uri never also loads the uri.
                return;
            }
            if (source.hasKey("uri")) {
                String url = source.getString("uri");
                view.loadUrl(url);
                return;
            }
        }
        // Reached for a null or key-less source, which also replaces any page shown before.
        view.loadUrl("about:blank");
    }

    @Override
    protected void addEventEmitters(final ThemedReactContext reactContext, WebView view) {
        // Both settings are ';'-separated, e.g. "ads;track" gives [ads, track]; an empty setting
        // splits into one empty string, which the client's loops skip after trimming.
        List<String> urlsToIgnorErrors = Arrays.asList(mConfigurationSet.getString("webview_errors_ignore_urls", "").split(";"));
        List<String> externalLinksPrefix = Arrays.asList(mConfigurationSet.getString("webview_external_links_prefix_to_open_in_webview", "").split(";"));

        view.setWebViewClient(new ReactWebViewClient(urlsToIgnorErrors, externalLinksPrefix));
    }

    /**
     * Registers the three bridge events as direct events, each under the same name as its JS prop.
     * A proxy's receiveEvent with "onCommandReceived" therefore reaches the onCommandReceived
     * prop.
     */
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        for (String event : new String[]{"onAnalyticsReceived", "onStartCallReceived", "onCommandReceived"}) {
            builder.put(event, MapBuilder.of("registrationName", event));
        }
        return builder.build();
    }

    @Override
    public void onDropViewInstance(WebView webView) {
        // Removing the lifecycle listener before destroying keeps a later host destroy from
        // destroying this view a second time.
        super.onDropViewInstance(webView);
        ((ThemedReactContext) webView.getContext()).removeLifecycleEventListener((ReactWebView) webView);
        ((ReactWebView) webView).cleanupCallbacksAndDestroy();

        final Bridge b = bridge;
        if (b != null) {
            b.stopListening();
        }
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * Target of the "deviceAnalytics" bridge: builds a map with Name, Scope and EventId plus three
     * string-valued submaps, and emits it to this view's onAnalyticsReceived prop.
     */
    private static class WebViewAnalyticsProxy {
        private final ReactWebView webView;

        public WebViewAnalyticsProxy(ReactWebView webView) {
            this.webView = webView;
        }

        public void writeEvent(AnalyticsEventModel analyticsEventModel) throws Throwable {
            ReactContext reactContext = (ReactContext) webView.getContext();
            WritableMap event = Arguments.createMap();
            event.putString("Name", analyticsEventModel.Name);
            event.putString("Scope", analyticsEventModel.Scope);
            event.putString("EventId", analyticsEventModel.EventId);
            event.putMap("Identities", createWriteableMap(analyticsEventModel.Identities));
            event.putMap("ExtraData", createWriteableMap(analyticsEventModel.ExtraData));
            event.putMap("MetaData", createWriteableMap(analyticsEventModel.MetaData));
            reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(webView.getId(), "onAnalyticsReceived", event);
        }

        /**
         * Each value is flattened to its toString(); a null value throws NullPointerException out
         * of writeEvent.
         */
        private WritableMap createWriteableMap(Map<String, ?> map) {
            WritableMap identities = Arguments.createMap();
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                identities.putString(entry.getKey(), entry.getValue().toString());
            }
            return identities;
        }
    }

    /**
     * Target of the "startCallHandler" bridge; it emits onStartCallReceived with no payload.
     */
    private static class WebViewStartCallProxy {
        private final ReactWebView webView;

        public WebViewStartCallProxy(ReactWebView webView) {
            this.webView = webView;
        }

        public void startCall() throws Throwable {
            ReactContext reactContext = (ReactContext) webView.getContext();
            WritableMap event = Arguments.createMap();
            reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(webView.getId(), "onStartCallReceived", null);
        }
    }

    /**
     * Target of the "contentCommandHandler" bridge.
     */
    public static class WebViewContentCommandProxy {
        private final ReactWebView webView;

        public WebViewContentCommandProxy(ReactWebView webView) {
            this.webView = webView;
        }

        /**
         * Emits onCommandReceived with the whole argument map as "value", every value stringified,
         * and "name" copied out. For example {name: "close", id: 7} gives name "close" and value
         * {name: "close", id: "7"}; a map without a name key gives "unknown".
         */
        public void contentCommand(Map<String, ?> systemEventArgs) throws Throwable {
            WritableMap event = Arguments.createMap();
            event.putMap("value", createWriteableMap(systemEventArgs));
            if(systemEventArgs.containsKey("name")){
                event.putString("name", systemEventArgs.get("name").toString());
            } else {
                event.putString("name", "unknown");
            }

            ReactContext reactContext = (ReactContext) webView.getContext();
            reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(webView.getId(), "onCommandReceived", event);
        }

        private WritableMap createWriteableMap(Map<String, ?> map) {
            WritableMap values = Arguments.createMap();
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                values.putString(entry.getKey(), entry.getValue().toString());
            }
            return values;
        }
    }

    /**
     * Web view that also listens to the host lifecycle; of the three callbacks only host destroy
     * acts, by tearing the view down.
     */
    private static class ReactWebView extends WebView implements LifecycleEventListener {
        public ReactWebView(ThemedReactContext reactContext) {
            super(reactContext);
        }

        @Override
        public void onHostResume() {
        }

        @Override
        public void onHostPause() {
        }

        @Override
        public void onHostDestroy() {
            cleanupCallbacksAndDestroy();
        }

        private void cleanupCallbacksAndDestroy() {
            // The client is cleared first so its callbacks stop dispatching events for a view
            // being destroyed.
            setWebViewClient(null);
            destroy();
        }
    }

    /**
     * Turns page-load callbacks into the TopLoading start, finish and error events, and routes
     * link taps either into the view or out to other apps.
     */
    private static class ReactWebViewClient extends WebViewClient {
        /**
         * Set by an error on the main load and cleared when the next page starts; while set it
         * suppresses the normal finish event and makes "loading" false in event data.
         */
        private boolean mLastLoadFailed = false;
        private List<String> mUrlsToIgnoreErrors;
        private List<String> mExternalLinksPrefixToOpenInWebView;

        public ReactWebViewClient(List<String> urlsToIgnorErrors, List<String> externalLinksPrefix) {
            super();
            mUrlsToIgnoreErrors = urlsToIgnorErrors;
            mExternalLinksPrefixToOpenInWebView = externalLinksPrefix;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);

            // After an error the finish event has already gone out from the error handler, so
            // skipping it here avoids sending it twice.
            if (!mLastLoadFailed) {
                emitFinishEvent(webView, url);
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            // Cleared before the event is built, so the new load's "loading" flag does not carry
            // over the previous failure.
            mLastLoadFailed = false;

            dispatchEvent(
                    webView,
                    new TopLoadingStartEvent(
                            webView.getId(),
                            createWebViewEvent(webView, url)));
        }

        /**
         * Substring match: an error is ignored when the failing URL contains any non-blank entry,
         * e.g. entry "favicon" ignores an error for ".../favicon.ico". Null and blank entries
         * never match.
         */
        private boolean shouldIgnoreError(String failingUrl) {
            boolean rVal = false;
            for (String url : mUrlsToIgnoreErrors) {
                if (url != null) {
                    url = url.trim();
                    if (!url.isEmpty()) {
                        if (failingUrl.contains(url)) {
                            rVal = true;
                            break;
                        }
                    }
                }
            }

            return rVal;
        }


        @Override
        public void onReceivedError(
                WebView webView,
                int errorCode,
                String description,
                String failingUrl) {
            // Ignored errors leave mLastLoadFailed as it was and send no events, so the page still
            // gets its normal finish event.
            if (shouldIgnoreError(failingUrl)) {
                return;
            }

            super.onReceivedError(webView, errorCode, description, failingUrl);
            // Set before either event is built, so both report loading as false.
            mLastLoadFailed = true;

            // Emit a finish event before the error event
            emitFinishEvent(webView, failingUrl);

            WritableMap eventData = createWebViewEvent(webView, failingUrl);
            // The code goes out as a double because React passes numbers to JavaScript as doubles.
            eventData.putDouble("code", errorCode);
            eventData.putString("description", description);

            dispatchEvent(
                    webView,
                    new TopLoadingErrorEvent(webView.getId(), eventData));
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(
                WebView webView,
                WebResourceRequest request,
                WebResourceError error) {
            // Subresource failures such as images, scripts or frames are dropped, so only a failed
            // main page reaches the older callback and reports an error.
            if (!request.isForMainFrame()) {
                return;
            }
            onReceivedError(
                    webView,
                    error.getErrorCode(),
                    error.getDescription().toString(),
                    request.getUrl().toString());
        }

        @Override
        public void onReceivedHttpError(
                WebView webView,
                WebResourceRequest request,
                WebResourceResponse errorResponse) {
            // Main-frame HTTP errors are reported with status and reason phrase, e.g. code 404
            // with "Not Found"; the ignore list is not consulted on this path.
            super.onReceivedHttpError(webView, request, errorResponse);

            // The version check guards isForMainFrame and getUrl, which exist only from Lollipop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request.isForMainFrame()) {
                mLastLoadFailed = true;

                // Emit a finish event before the error event
                emitFinishEvent(webView, request.getUrl().toString());

                WritableMap eventData = createWebViewEvent(webView, request.getUrl().toString());
                eventData.putDouble("code", errorResponse.getStatusCode());
                eventData.putString("description", errorResponse.getReasonPhrase());

                dispatchEvent(webView, new TopLoadingErrorEvent(webView.getId(), eventData));
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
            // Every history change, including in-page navigation that starts no page load, emits
            // another loading-start event, so React sees the new URL and back/forward state.
            super.doUpdateVisitedHistory(webView, url, isReload);

            dispatchEvent(
                    webView,
                    new TopLoadingStartEvent(
                            webView.getId(),
                            createWebViewEvent(webView, url)));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the view from loading the URL, and false lets it load here; any
            // URL containing "openInExternalBrowser" is handed to another app before any other
            // check runs.
            if (url != null && url.contains("openInExternalBrowser")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(intent);
                return true;
            }

            // A web link stays in this view, where the page can call the bridge, only on the
            // site of the current page; a link to another site opens outside unless its prefix
            // is listed below.
            if ((url.startsWith("http://") || url.startsWith("https://"))
                    && isOnSiteOf(url, view.getUrl())) {
                return false;
            }

            for (String prefix : mExternalLinksPrefixToOpenInWebView) {
                if (prefix != null) {
                    prefix = prefix.trim().toLowerCase();
                    if (!prefix.isEmpty() && url.toLowerCase().startsWith(prefix)) {
                        return false;
                    }
                }
            }

            // Any other link goes to whatever app handles ACTION_VIEW for it; startActivity throws
            // ActivityNotFoundException if none does.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
            return true;
        }

        /**
         * Compares hosts ignoring case: "Docs.Host" and "docs.host" match, while a null host or no
         * current page gives false.
         */
        private static boolean isOnSiteOf(String url, String pageUrl) {
            String host = Uri.parse(url).getHost();
            return pageUrl != null && host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
        }

        private void emitFinishEvent(WebView webView, String url) {
            dispatchEvent(
                    webView,
                    new TopLoadingFinishEvent(
                            webView.getId(),
                            createWebViewEvent(webView, url)));
        }

        /**
         * Load events go through the UIManager's event dispatcher, whereas the bridge proxies emit
         * theirs through RCTEventEmitter.
         */
        private static void dispatchEvent(WebView webView, Event event) {
            ReactContext reactContext = (ReactContext) webView.getContext();
            EventDispatcher eventDispatcher =
                    reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();
            eventDispatcher.dispatchEvent(event);
        }

        private WritableMap createWebViewEvent(WebView webView, String url) {
            WritableMap event = Arguments.createMap();
            event.putDouble("target", webView.getId());
            event.putString("url", url);
            // Loading is true only while the last load has not failed and progress is below 100;
            // for example, progress 100 or a failed load both give false.
            event.putBoolean("loading", !mLastLoadFailed && webView.getProgress() != 100);
            event.putString("title", webView.getTitle());
            event.putBoolean("canGoBack", webView.canGoBack());
            event.putBoolean("canGoForward", webView.canGoForward());
            return event;
        }
    }
}
