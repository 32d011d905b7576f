package com.renratro.solutohome.webViewBridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.renratro.solutohome.FormFactorProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import remote.android.webview.AndroidWebViewRemoteCallListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "sw600dp")
public class WebViewBridgeInitializerTest {

    @Test
    public void pageCallsServiceAndGetsAnswersEvaluated() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> scripts = new ArrayList<>();
        WebView webView = new WebView(app) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
                scripts.add(script);
            }
        };
        new WebViewBridgeInitializer().initialize(webView, Collections.<String, Object>singletonMap("formFactor", new FormFactorProxy(app)));

        ((AndroidWebViewRemoteCallListener) shadowOf(webView).getJavascriptInterface("bridge"))
                .call("{\"service\":\"formFactor\",\"method\":\"isTablet\",\"arguments\":[],\"correlationId\":\"4\"}");
        // calls run on the computation scheduler, answers are evaluated on the main thread
        for (int i = 0; i < 500 && scripts.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        String call = "window.onRemoteCallResponse({\"service\":\"formFactor\",\"method\":\"isTablet\",\"correlationId\":\"4\",";
        assertEquals(Arrays.asList(call + "\"type\":\"onNext\",\"value\":true});", call + "\"type\":\"onCompleted\"});"), scripts);
    }
}
