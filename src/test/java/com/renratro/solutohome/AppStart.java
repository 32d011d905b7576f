package com.renratro.solutohome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;

import ai.milera.sdk.LocalNetwork;

import backend.BackendServer;

import gateway.HomeGateway;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renratro.solutohome.gcm.GcmIntentService;
import com.renratro.solutohome.timeline.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.slf4j.LoggerFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's start command (README), not a test: the stand-in backend on this machine, then DramelinHomeApp from the
 * manifest and the launcher activity under Robolectric (with the network SDK's backend and the home gateway stand-in), then one event a line from standard input, as Android or a
 * host would deliver it. It prints the app's log, each notification posted, each activity and service started, and
 * (through the backend) each request received. Commands: push JSON | broadcast ACTION [JSON] | start CLASS [JSON] |
 * alarm | rn MODULE METHOD [JSON-ARRAY] | click ID [ACTION] | wait MS | quit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DramelinHomeApp.class)
public class AppStart {
    /** Standard output on its own stream, which nothing in the app can close or replace. */
    private static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.out), true);
    private final Set<String> shownNotifications = new HashSet<>();
    private DramelinHomeApp app;

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        BackendServer backend = BackendServer.start(BackendServer.DEFAULT_PORT, Paths.get(BackendServer.DEFAULT_CONFIGURATION_FILE));
        // The network SDK's backend speaks HTTPS (stubs/backend/localhost.p12); its fixed public addresses and
        // the gateway's point at this machine, where the home gateway stand-in answers (port 80: needs root).
        System.setProperty("io.ooni.mk.server", backend.baseUrl());
        System.setProperty("ai.milera.sdk.dnsServers", "127.0.0.1");
        System.setProperty("ai.milera.sdk.ssdpAddress", "127.0.0.1");
        // Trusted: the SDK backend's and the screen-share relay's certificates (as in the tests' argLine).
        System.setProperty("javax.net.ssl.trustStore", "stubs/truststore.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        HomeGateway gateway = null;
        try {
            gateway = HomeGateway.start(80);
        } catch (IOException e) {
            System.err.println("home gateway stand-in not started: " + e);
        }
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        if (gateway != null) gateway.stop();
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = OUT;
        showAppLog();
        app = (DramelinHomeApp) RuntimeEnvironment.getApplication();
        // Where a device keeps the native libraries; React Native's are not here, so its JavaScript does not run.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        LocalNetwork.connectWifiToThisMachine();
        // Started here, in Robolectric's sandbox, where its TLS engine is the one the app's clients use.
        BackendServer sdkBackend = BackendServer.start(0, Paths.get(BackendServer.DEFAULT_CONFIGURATION_FILE),
                BackendServer.tls(Paths.get("stubs/backend/localhost.p12"), "localhost".toCharArray()));
        System.setProperty("ai.milera.sdk.host", "localhost:" + sdkBackend.port());
        say("app", "started " + app.getClass().getName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app, MainActivity.class));
        launch(MainActivity.class, launcher);
        settle();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            String[] words = line.split("\\s+", 3);
            say("event", line);
            try {
                if (words[0].equals("quit")) break;
                handle(words);
            } catch (Throwable e) {
                say("error", line + ": " + e);
            }
            settle();
        }
        sdkBackend.stop();
    }

    private void handle(String[] words) throws Exception {
        String rest = words.length > 1 ? line(words, 1) : "";
        switch (words[0]) {
            case "push":
                Bundle data = new Bundle();
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(rest).getAsJsonObject().entrySet()) {
                    data.putString(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
                Robolectric.setupService(GcmIntentService.class).onMessageReceived(new RemoteMessage(data));
                break;
            case "broadcast":
                app.sendBroadcast(extras(new Intent(words[1]), words.length > 2 ? words[2] : null));
                break;
            case "start":
                Class<?> cls = Class.forName(words[1]);
                Intent intent = extras(new Intent(app, cls), words.length > 2 ? words[2] : null);
                if (Activity.class.isAssignableFrom(cls)) launch(cls, intent); else startService(intent);
                break;
            case "alarm":
                fireDueAlarms();
                break;
            case "rn":
                callNativeModule(words[1], words[2].split("\\s+", 2));
                break;
            case "click":
                click(Integer.parseInt(words[1]), words.length > 2 ? words[2] : null);
                break;
            case "wait":
                long ms = Long.parseLong(words[1]);
                Thread.sleep(ms);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
                break;
            default:
                say("error", "unknown command " + words[0]);
        }
    }

    private static String line(String[] words, int from) {
        return String.join(" ", Arrays.asList(words).subList(from, words.length));
    }

    private static Intent extras(Intent intent, String json) {
        if (json == null) return intent;
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean()) intent.putExtra(e.getKey(), v.getAsBoolean());
            else if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) intent.putExtra(e.getKey(), v.getAsInt());
            else intent.putExtra(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return intent;
    }

    /** The app logs through slf4j (logback); its lines go to logcat, which Robolectric prints here. */
    private static void showAppLog() {
        LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
        PatternLayoutEncoder encoder = new PatternLayoutEncoder();
        encoder.setContext(context);
        encoder.setPattern("%msg");
        encoder.start();
        LogcatAppender logcat = new LogcatAppender();
        logcat.setContext(context);
        logcat.setEncoder(encoder);
        logcat.start();
        context.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME).addAppender(logcat);
    }

    /** Runs what is due on the main looper, then starts what the app asked Android to start, and shows new notifications. */
    private void settle() throws Exception {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean more = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                more = true;
                launch(Class.forName(next.getComponent().getClassName()), next);
            }
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                more = true;
                startService(next);
            }
            if (!more) break;
        }
        showNotifications();
    }

    private void launch(Class<?> cls, Intent intent) {
        say("activity", cls.getName() + " " + intent.getExtras());
        Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup();
    }

    private void startService(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            say("service", "no component for " + intent);
            return;
        }
        Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        say("service", cls.getName() + " " + intent.getExtras());
        Robolectric.buildService(cls, intent).create().startCommand(0, 1);
    }

    private void fireDueAlarms() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            boolean elapsed = alarm.type == AlarmManager.ELAPSED_REALTIME || alarm.type == AlarmManager.ELAPSED_REALTIME_WAKEUP;
            long now = elapsed ? SystemClock.elapsedRealtime() : System.currentTimeMillis();
            if (alarm.triggerAtTime <= now) {
                say("alarm", String.valueOf(alarm.operation));
                alarms.fireAlarm(alarm);
            }
        }
    }

    private void showNotifications() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification posted : shadowOf(manager).getActiveNotifications()) {
            Notification n = posted.getNotification();
            String shown = posted.getId() + "|" + n.extras.get(Notification.EXTRA_TITLE) + "|" + n.extras.get(Notification.EXTRA_TEXT);
            if (!shownNotifications.add(shown)) continue;
            List<String> actions = new ArrayList<>();
            if (n.actions != null) for (Notification.Action a : n.actions) actions.add(String.valueOf(a.title));
            say("notification", "id=" + posted.getId() + " channel=" + n.getChannelId() + " title=" + n.extras.get(Notification.EXTRA_TITLE)
                    + " text=" + n.extras.get(Notification.EXTRA_TEXT) + " actions=" + actions);
        }
    }

    private void click(int id, String action) throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification posted : shadowOf(manager).getActiveNotifications()) {
            if (posted.getId() != id) continue;
            Notification n = posted.getNotification();
            PendingIntent target = n.contentIntent;
            if (action != null) {
                target = null;
                if (n.actions != null) for (Notification.Action a : n.actions) if (String.valueOf(a.title).equals(action)) target = a.actionIntent;
            }
            if (target == null) {
                say("error", "notification " + id + " has no " + (action == null ? "content intent" : "action " + action));
                return;
            }
            target.send();
            return;
        }
        say("error", "no notification " + id);
    }

    /** Calls a native module of the hosts' packages as the React Native bridge would, printing what it answers. */
    private void callNativeModule(String module, String[] methodAndArgs) throws Exception {
        JsonArray args = methodAndArgs.length > 1 ? JsonParser.parseString(methodAndArgs[1]).getAsJsonArray() : new JsonArray();
        ReactApplicationContext context = new ReactApplicationContext(app) {
            @Override
            public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
                return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                        (proxy, method, a) -> {
                            say("rn-event", jsInterface.getSimpleName() + "." + method.getName() + " " + Arrays.deepToString(a));
                            return null;
                        }));
            }
        };
        for (ReactNativeHost host : Arrays.asList(app.getReactNativeHost(), app.getReactNativeNotificationsHost())) {
            Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
            getPackages.setAccessible(true);
            for (Object reactPackage : (List<?>) getPackages.invoke(host)) {
                for (NativeModule nativeModule : ((ReactPackage) reactPackage).createNativeModules(context)) {
                    if (!nativeModule.getName().equals(module)) continue;
                    for (Method method : nativeModule.getClass().getMethods()) {
                        if (!method.getName().equals(methodAndArgs[0])) continue;
                        say("rn", module + "." + method.getName() + " returned " + method.invoke(nativeModule, arguments(method, args)));
                        return;
                    }
                }
            }
        }
        say("error", "no native module method " + module + "." + methodAndArgs[0]);
    }

    private Object[] arguments(Method method, JsonArray args) {
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        Gson gson = new Gson();
        int next = 0;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            if (t == Promise.class || t == Callback.class) {
                values[i] = Proxy.newProxyInstance(t.getClassLoader(), new Class<?>[]{t}, (proxy, m, a) -> {
                    say("rn", t.getSimpleName().toLowerCase() + "." + m.getName() + " " + Arrays.deepToString(a));
                    return null;
                });
                continue;
            }
            JsonElement v = next < args.size() ? args.get(next++) : null;
            if (v == null || v.isJsonNull()) values[i] = null;
            else if (t == String.class) values[i] = v.getAsString();
            else if (t == int.class || t == Integer.class) values[i] = v.getAsInt();
            else if (t == double.class || t == Double.class) values[i] = v.getAsDouble();
            else if (t == boolean.class || t == Boolean.class) values[i] = v.getAsBoolean();
            else if (ReadableMap.class.isAssignableFrom(t)) values[i] = map(gson.fromJson(v, Map.class));
            else if (ReadableArray.class.isAssignableFrom(t)) values[i] = JavaOnlyArray.from(gson.fromJson(v, List.class));
            else values[i] = gson.fromJson(v, t);
        }
        return values;
    }

    private static JavaOnlyMap map(Map<?, ?> values) {
        JavaOnlyMap map = new JavaOnlyMap();
        for (Map.Entry<?, ?> e : values.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Map) map.putMap(String.valueOf(e.getKey()), map((Map<?, ?>) v));
            else if (v instanceof List) map.putArray(String.valueOf(e.getKey()), JavaOnlyArray.from((List<?>) v));
            else if (v instanceof Double) map.putDouble(String.valueOf(e.getKey()), (Double) v);
            else if (v instanceof Boolean) map.putBoolean(String.valueOf(e.getKey()), (Boolean) v);
            else if (v == null) map.putNull(String.valueOf(e.getKey()));
            else map.putString(String.valueOf(e.getKey()), String.valueOf(v));
        }
        return map;
    }

    private static void say(String what, String text) {
        OUT.println("[" + what + "] " + text);
    }
}
