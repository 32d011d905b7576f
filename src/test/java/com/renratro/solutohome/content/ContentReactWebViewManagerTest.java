package com.renratro.solutohome.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renratro.solutohome.gcm.PushTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentReactWebViewManagerTest {

    @Test
    public void aLinkStaysInTheContentViewOnlyOnItsSiteOrAListedPrefix() {
        Application app = RuntimeEnvironment.getApplication();
        WebView view = new WebView(app);
        new ContentReactWebViewManager(PushTestSupport.configuration(
                "webview_external_links_prefix_to_open_in_webview", "https://partner.example/")).addEventEmitters(null, view);
        view.loadUrl("https://content.example/tips/1");
        WebViewClient client = shadowOf(view).getWebViewClient();

        assertFalse(client.shouldOverrideUrlLoading(view, "https://content.example/tips/2"));
        assertFalse(client.shouldOverrideUrlLoading(view, "https://partner.example/offer"));
        // Any other site, where the page could call the app's bridge, opens outside the app.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://elsewhere.example/"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://elsewhere.example/", opened.getDataString());
    }
}
