/*
 * Stand-in for the remote-call library's WebView responder (remote.android.webview): answers the page by
 * evaluating window.onRemoteCallResponse(response) in the WebView, on the given scheduler, where response is
 * {service, method, correlationId, type: onNext | onCompleted | onError, value, error}.
 */
package remote.android.webview;

import android.webkit.WebView;

import com.remote.JsonRemoteCallResponder;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;

public class AndroidWebViewRemoteCallResponder extends JsonRemoteCallResponder {
    private final WebView webView;
    private final Scheduler scheduler;

    public AndroidWebViewRemoteCallResponder(WebView webView, Scheduler scheduler) {
        this.webView = webView;
        this.scheduler = scheduler;
    }

    @Override
    protected void send(String responseJson) {
        Observable.just("window.onRemoteCallResponse(" + responseJson + ");").observeOn(scheduler).subscribe(new Action1<String>() {
            @Override
            public void call(String script) {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
