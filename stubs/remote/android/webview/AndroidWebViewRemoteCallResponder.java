/*
 * Stand-in for the remote-call library's WebView responder (remote.android.webview): answers the page by
 * evaluating window.onRemoteCallResponse(response) in the WebView, on the given scheduler, where response is
 * {service, method, correlationId, type: onNext | onCompleted | onError, value, error}.
 */
package remote.android.webview;

import android.webkit.WebView;

import com.remote.RemoteCall;
import com.remote.RemoteCallResponder;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;

public class AndroidWebViewRemoteCallResponder implements RemoteCallResponder {
    private final WebView webView;
    private final Scheduler scheduler;

    public AndroidWebViewRemoteCallResponder(WebView webView, Scheduler scheduler) {
        this.webView = webView;
        this.scheduler = scheduler;
    }

    @Override
    public void onNext(RemoteCall remoteCall, Object value) {
        send(remoteCall.toResponseJson("onNext", value, null));
    }

    @Override
    public void onCompleted(RemoteCall remoteCall) {
        send(remoteCall.toResponseJson("onCompleted", null, null));
    }

    @Override
    public void onError(RemoteCall remoteCall, Throwable throwable) {
        send(remoteCall.toResponseJson("onError", null, throwable));
    }

    private void send(String responseJson) {
        Observable.just("window.onRemoteCallResponse(" + responseJson + ");").observeOn(scheduler).subscribe(new Action1<String>() {
            @Override
            public void call(String script) {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
