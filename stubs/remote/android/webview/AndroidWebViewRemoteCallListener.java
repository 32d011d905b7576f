/*
 * Stand-in for the remote-call library's WebView listener (remote.android.webview, served by no registry):
 * added to a WebView as a JavaScript interface, it takes the page's calls, bridge.call(json) with the JSON
 * form of a RemoteCall, and hands them on, on the given scheduler.
 */
package remote.android.webview;

import android.webkit.JavascriptInterface;

import com.remote.RemoteCall;
import com.remote.RemoteCallListener;

import rx.Observable;
import rx.Scheduler;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class AndroidWebViewRemoteCallListener implements RemoteCallListener {
    private final Subject<RemoteCall, RemoteCall> remoteCalls = PublishSubject.<RemoteCall>create().toSerialized();
    private final Scheduler scheduler;

    public AndroidWebViewRemoteCallListener(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @JavascriptInterface
    public void call(String remoteCallJson) {
        remoteCalls.onNext(RemoteCall.fromJson(remoteCallJson));
    }

    @Override
    public Observable<RemoteCall> getRemoteCalls() {
        return remoteCalls.observeOn(scheduler);
    }
}
