package com.renratro.solutohome.nativeModules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.ReactNativeHost;
import com.renratro.solutohome.DramelinHomeApp;
import com.renratro.solutohome.EventBus;
import com.renratro.solutohome.TestDramelinHomeApp;
import com.renratro.solutohome.storage.AppStorageProxy;
import com.renratro.solutohome.storage.SharedPrefStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import remote.android.react.ReactNativeRemoteCallListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CongoDramelinHomePackageTest {
    private final List<String> answers = Collections.synchronizedList(new ArrayList<String>());
    private final EventBus eventBus = new EventBus();
    private ReactApplicationContext reactContext;
    private ReactNativeRemoteCallListener listener;

    @Before
    public void startPackage() {
        Application app = RuntimeEnvironment.getApplication();
        // JavaScript's side: every device event the responder emits is written down
        reactContext = new ReactApplicationContext(app) {
            @Override
            public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
                return jsInterface.cast(new DeviceEventManagerModule.RCTDeviceEventEmitter() {
                    @Override
                    public void emit(String eventName, Object data) {
                        ReadableMap event = (ReadableMap) data;
                        answers.add(eventName + " " + event.getString("correlationId") + " " + event.getString("type")
                                + (event.hasKey("value") ? " " + event.getString("value") : "")
                                + (event.hasKey("error") ? " " + event.getString("error") : ""));
                    }
                });
            }
        };
        Map<String, Object> services = new HashMap<>();
        services.put("storage", new AppStorageProxy(new SharedPrefStorage(app)));
        services.put("eventBus", eventBus);
        listener = (ReactNativeRemoteCallListener) new CongoDramelinHomePackage(services).createNativeModules(reactContext).get(0);
    }

    @Test
    public void storageCallsAnswerValueAndCompletionToJavaScript() throws Exception {
        listener.call("storage", "put", JavaOnlyArray.of("color", "blue"), "1");
        listener.call("storage", "get", JavaOnlyArray.of("color", "none"), "2");

        awaitAnswers(3);
        assertEquals("remoteCallResponse 1 onCompleted", answers.get(0));
        assertEquals("remoteCallResponse 2 onNext \"blue\"", answers.get(1));
        assertEquals("remoteCallResponse 2 onCompleted", answers.get(2));
    }

    @Test
    public void thrownErrorsAndUnknownMethodsAnswerOnError() throws Exception {
        listener.call("storage", "putBoolean", JavaOnlyArray.of("flag", null), "1");
        listener.call("storage", "remove", JavaOnlyArray.of("color"), "2");

        // putBoolean unboxes the value: the NullPointerException thrown reaches JavaScript
        assertTrue(answers.get(0).startsWith("remoteCallResponse 1 onError "));
        assertEquals("remoteCallResponse 2 onError AppStorageProxy.remove with 1 arguments", answers.get(1));
        assertEquals(2, answers.size());
    }

    @Test
    public void javaScriptGetsEventBusEventsOfItsNameUntilItCancels() {
        listener.call("eventBus", "subscribe", JavaOnlyArray.of("navigateBack"), "7");
        eventBus.publish("other", "x");
        eventBus.publish("navigateBack", Collections.singletonMap("screen", "home"));
        listener.cancel("eventBus", "7");
        eventBus.publish("navigateBack", null);

        assertEquals(Collections.singletonList("remoteCallResponse 7 onNext {\"screen\":\"home\"}"), answers);
    }

    @Test
    @Config(application = TestDramelinHomeApp.class)
    public void defaultHostHandsTheAppsServicesToJavaScript() throws Exception {
        DramelinHomeApp app = (DramelinHomeApp) RuntimeEnvironment.getApplication();
        Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
        getPackages.setAccessible(true);
        ReactNativeRemoteCallListener hostListener = null;
        for (Object reactPackage : (List<?>) getPackages.invoke(app.getReactNativeHost())) {
            if (reactPackage instanceof CongoDramelinHomePackage) {
                hostListener = (ReactNativeRemoteCallListener) ((CongoDramelinHomePackage) reactPackage).createNativeModules(reactContext).get(0);
            }
        }

        hostListener.call("storage", "get", JavaOnlyArray.of("deviceId", "none"), "5");

        awaitAnswers(2);
        String deviceId = app.getAppComponent().getAppStorage().get("deviceId", null);
        assertEquals(Arrays.asList("remoteCallResponse 5 onNext \"" + deviceId + "\"", "remoteCallResponse 5 onCompleted"), answers);
    }

    private void awaitAnswers(int count) throws InterruptedException {
        for (int i = 0; i < 500 && answers.size() < count; i++) {
            Thread.sleep(10);
        }
    }
}
