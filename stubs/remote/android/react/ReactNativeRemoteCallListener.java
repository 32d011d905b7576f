/*
 * Stand-in for the remote-call library's React Native listener (remote.android.react, served by no
 * registry): a native module that JavaScript calls with call(service, method, arguments, correlationId) and
 * cancel(service, correlationId); each becomes a RemoteCall on getRemoteCalls().
 */
package remote.android.react;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.remote.RemoteCall;
import com.remote.RemoteCallListener;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class ReactNativeRemoteCallListener extends ReactContextBaseJavaModule implements RemoteCallListener {
    private final Subject<RemoteCall, RemoteCall> remoteCalls = PublishSubject.<RemoteCall>create().toSerialized();

    public ReactNativeRemoteCallListener(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ReactNativeRemoteCallListener";
    }

    @ReactMethod
    public void call(String service, String method, ReadableArray arguments, String correlationId) {
        remoteCalls.onNext(new RemoteCall(service, method, arguments != null ? arguments.toArrayList() : null, correlationId, false));
    }

    @ReactMethod
    public void cancel(String service, String correlationId) {
        remoteCalls.onNext(new RemoteCall(service, null, null, correlationId, true));
    }

    @Override
    public Observable<RemoteCall> getRemoteCalls() {
        return remoteCalls;
    }
}
