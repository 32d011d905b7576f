/*
 * Stand-in for the remote-call library's React Native responder (remote.android.react): sends each answer to
 * JavaScript as the device event "remoteCallResponse" {service, method, correlationId, type: onNext |
 * onCompleted | onError, value (JSON text, for onNext), error (message, for onError)}.
 */
package remote.android.react;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.remote.RemoteCall;
import com.remote.RemoteCallResponder;

public class ReactNativeRemoteCallResponder implements RemoteCallResponder {
    public static final String EVENT_NAME = "remoteCallResponse";
    private static final Gson GSON = new Gson();

    private final ReactApplicationContext reactContext;

    public ReactNativeRemoteCallResponder(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    @Override
    public void onNext(RemoteCall remoteCall, Object value) {
        WritableMap event = event(remoteCall, "onNext");
        event.putString("value", GSON.toJson(value));
        emit(event);
    }

    @Override
    public void onCompleted(RemoteCall remoteCall) {
        emit(event(remoteCall, "onCompleted"));
    }

    @Override
    public void onError(RemoteCall remoteCall, Throwable throwable) {
        WritableMap event = event(remoteCall, "onError");
        event.putString("error", String.valueOf(throwable.getMessage()));
        emit(event);
    }

    private static WritableMap event(RemoteCall remoteCall, String type) {
        WritableMap event = Arguments.createMap();
        event.putString("service", remoteCall.service);
        event.putString("method", remoteCall.method);
        event.putString("correlationId", remoteCall.correlationId);
        event.putString("type", type);
        return event;
    }

    private void emit(WritableMap event) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(EVENT_NAME, event);
    }
}
