package com.renratro.solutohome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import ai.milera.sdk.LocalNetwork;

import backend.BackendServer;

import gateway.HomeGateway;

import relay.ScreenShareRelay;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;

import com.facebook.react.ReactActivity;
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
import com.google.gson.JsonParser;
import com.renratro.solutohome.gcm.GcmIntentService;
import com.renratro.solutohome.timeline.MainActivity;

import dramelin.congo.android.intent.IntentRemoteCallResponder;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.slf4j.LoggerFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * The app's start command (README), not a test: the stand-in backend on this machine, then DramelinHomeApp from the
 * manifest and the launcher activity under Robolectric (with the network SDK's backend and the home gateway stand-in), then one event a line from standard input, as Android or a
 * host would deliver it. It prints the app's log, each notification posted and removed, each activity and service
 * started (and service stopped), each window over other apps, the ringtone playing and stopping, and (through the
 * backend) each request received; the
 * user's yes to the screen capture consent turns on a stand-in for the device's capture (DeviceScreenCapture). Commands: push JSON | broadcast ACTION [JSON] | start CLASS [ACTION]
 * [JSON] | alarm [ACTION] | rn MODULE METHOD [JSON-ARRAY] | click ID [ACTION] | dismiss ID | back | tap ID | type ID TEXT |
 * background | foreground | result OK|CANCELED [JSON] | backend down|up | wait MS | quit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DramelinHomeApp.class, shadows = DeviceScreenCapture.FrameImageReader.class)
public class AppStart {
    /** Standard output on its own stream, which nothing in the app can close or replace. */
    private static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.out), true);
    /** JVM-wide, so that the run in Robolectric's sandbox (which loads classes of its own) reaches the backend. */
    private static final String BACKEND_OUTAGE = "appstart.backendOutage";
    private static final String SIGNED_SERVICES_PERMISSION = "com.renratro.signedservices.permission";
    /** The device's Android id (README: the relay stand-in signs requests for it). */
    private static final String ANDROID_ID = "3f9d2c6e8a1b4075";
    /** The length of the device's default ringtone. */
    private static final int RINGTONE_SECONDS = 30;
    private final Set<String> shownNotifications = new HashSet<>();
    /** The ids of the notifications in the status bar at the last look. */
    private final Set<Integer> notificationsPosted = new HashSet<>();
    private DramelinHomeApp app;
    /** The app's task, its top activity last; only the top one is resumed, and only while the app is in front. */
    private final List<ActivityController<? extends Activity>> task = new ArrayList<>();
    private boolean inFront = true;
    /** The activity outside the app that an activity of the app started for a result, and who asked. */
    private Intent awaitedResult;
    private int awaitedRequestCode;
    private Activity awaitingActivity;
    /** The screen capture that the user's consent turned on, if any. */
    private DeviceScreenCapture screenCapture;
    /** The services running, by class: Android starts each once and hands it every start until it is stopped or stops itself. */
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /** The id of the last start that each running service was given, by class (the first is 1). */
    private final Map<String, Integer> lastStartIds = new HashMap<>();
    /** One instance of each native module for the whole run, as React Native keeps them. */
    private ReactApplicationContext reactContext;
    private final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();
    private Dialog shownDialog;
    /** Where the media player finds the device's ringtone, and each player made, with whether it played at the last look. */
    private final List<DataSource> ringtoneSources = new ArrayList<>();
    private final Map<ShadowMediaPlayer, Boolean> mediaPlayers = new ConcurrentHashMap<>();
    /** The windows over other apps at the last look, as drawn. */
    private Map<View, String> overlays = new LinkedHashMap<>();
    /** How far the alarms moved time on, beyond the wall clock. */
    private long timePassed;
    private boolean dialogShowing;

    public static void main(String[] args) throws Exception {
        // The names the network knows: this machine's, and the screen-share relay stand-in's on its own loopback
        // address (README); set before anything resolves a name.
        Path hosts = Files.createTempFile("hosts", "");
        Path machine = Paths.get("/etc/hosts");
        Files.write(hosts, ((Files.exists(machine) ? new String(Files.readAllBytes(machine), StandardCharsets.UTF_8) : "")
                + "\n" + ScreenShareRelay.ADDRESS + " " + ScreenShareRelay.HOST + "\n").getBytes(StandardCharsets.UTF_8));
        System.setProperty("jdk.net.hosts.file", hosts.toString());
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        BackendServer backend = BackendServer.start(BackendServer.DEFAULT_PORT, Paths.get(BackendServer.DEFAULT_CONFIGURATION_FILE));
        System.getProperties().put(BACKEND_OUTAGE, (Consumer<Boolean>) down -> {
            try {
                if (down) backend.down(); else backend.up();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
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
        holdWhatAndroidHolds();
        LocalNetwork.connectWifiToThisMachine();
        LocalNetwork.giveWifiAnAddressOfThisMachine();
        // Started here, in Robolectric's sandbox, where its TLS engine is the one the app's clients use.
        BackendServer sdkBackend = BackendServer.start(0, Paths.get(BackendServer.DEFAULT_CONFIGURATION_FILE),
                BackendServer.tls(Paths.get("stubs/backend/localhost.p12"), "localhost".toCharArray()));
        System.setProperty("ai.milera.sdk.host", "localhost:" + sdkBackend.port());
        say("app", "started " + app.getClass().getName());
        launchFromTheLauncher();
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

    /**
     * What Android holds from the start: the sticky battery state, the telephony manager of the default
     * subscription, the device's Android id, and the signed-services permission that an app of the same signer (the
     * test app, whose broadcasts come from this process here) holds; the test app's answers are printed.
     */
    private void holdWhatAndroidHolds() throws IOException {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        giveTheDeviceARingtone();
        app.sendStickyBroadcast(battery(null));
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultSubscriptionId(), telephony);
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), telephony);
        shadowOf(app).grantPermissions(SIGNED_SERVICES_PERMISSION);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                say("test-app", intent.getStringExtra(IntentRemoteCallResponder.EXTRA_RESPONSE));
            }
        }, new IntentFilter(app.getPackageName() + IntentRemoteCallResponder.ACTION_SUFFIX));
    }

    /**
     * The device's default ringtone, as Android holds it: a sound file (a placeholder, a plain tone) that the system
     * settings name, which the media player plays from the default ringtone's address or its own, at the ring volume
     * that Android sets from the start (5 of 7).
     */
    private void giveTheDeviceARingtone() throws IOException {
        Path sound = Files.createTempFile("ringtone", ".wav");
        Files.write(sound, tone(RINGTONE_SECONDS));
        sound.toFile().deleteOnExit();
        Uri soundUri = Uri.fromFile(sound.toFile());
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, soundUri);
        ShadowMediaPlayer.MediaInfo length = new ShadowMediaPlayer.MediaInfo(RINGTONE_SECONDS * 1000, 0);
        ringtoneSources.add(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)));
        ringtoneSources.add(DataSource.toDataSource(app, soundUri));
        for (DataSource source : ringtoneSources) ShadowMediaPlayer.addMediaInfo(source, length);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mediaPlayers.put(shadow, false));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
    }

    /** A WAV sound of a plain 440 Hz square tone (8 kHz, 8-bit mono). */
    private static byte[] tone(int seconds) {
        int rate = 8000;
        int size = rate * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
        for (int i = 0; i < size; i++) wav.put((byte) (i * 440 * 2 / rate % 2 == 0 ? 0xa0 : 0x60));
        return wav.array();
    }

    /** The battery as the system reports it (charged 80%, unplugged), with the given extras in place. */
    private static Intent battery(String json) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 250)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4000)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        return extras(battery, json);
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
                String json = words.length > 2 ? words[2] : null;
                // The system replaces its sticky battery state; other broadcasts reach the receivers once.
                if (words[1].equals(Intent.ACTION_BATTERY_CHANGED)) app.sendStickyBroadcast(battery(json));
                else app.sendBroadcast(extras(new Intent(words[1]), json));
                break;
            case "start":
                Class<?> cls = Class.forName(words[1]);
                Intent intent = new Intent(app, cls);
                String extras = words.length > 2 ? words[2] : null;
                if (extras != null && !extras.startsWith("{")) {
                    String[] actionAndExtras = extras.split("\\s+", 2);
                    intent.setAction(actionAndExtras[0]);
                    extras = actionAndExtras.length > 1 ? actionAndExtras[1] : null;
                }
                extras(intent, extras);
                if (Activity.class.isAssignableFrom(cls)) launch(cls, intent); else startService(intent);
                break;
            case "alarm":
                passTimeToAlarm(words.length > 1 ? words[1] : null);
                break;
            case "rn":
                callNativeModule(words[1], words[2].split("\\s+", 2));
                break;
            case "click":
                click(Integer.parseInt(words[1]), words.length > 2 ? words[2] : null);
                break;
            case "dismiss":
                dismiss(Integer.parseInt(words[1]));
                break;
            case "back":
                back();
                break;
            case "tap":
                view(words[1]).performClick();
                break;
            case "type":
                ((TextView) view(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "background":
                toBackground();
                break;
            case "foreground":
                toFront();
                break;
            case "result":
                result(words[1], words.length > 2 ? words[2] : null);
                break;
            case "backend":
                @SuppressWarnings("unchecked")
                Consumer<Boolean> outage = (Consumer<Boolean>) System.getProperties().get(BACKEND_OUTAGE);
                outage.accept(words[1].equals("down"));
                say("backend", words[1]);
                break;
            case "wait":
                // The main thread runs all along, as on a device, with what the app asks Android to start.
                for (long left = Long.parseLong(words[1]); left > 0; left -= 100) {
                    Thread.sleep(Math.min(left, 100));
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(left, 100)));
                    settle();
                }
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

    /**
     * Runs what is due on the main looper, then starts what the app asked Android to start (and stops what it asked
     * to stop), closes the activities that finished, and shows new notifications and those gone.
     */
    private void settle() throws Exception {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean more = closeFinished();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                more = true;
                open(next, true);
            }
            while ((next = shadowOf(app).getNextStoppedService()) != null) {
                more = true;
                stopService(next);
            }
            more |= stopServicesStoppedBySelf();
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                more = true;
                startService(next);
            }
            if (!more) break;
        }
        // The device's compositor shows what the app in front draws in a screen capture's display.
        if (screenCapture != null && inFront && top() != null) screenCapture.show(top().getWindow().getDecorView());
        showProcessImportance();
        showDialog();
        showOverlays();
        showNotifications();
        showRingtone();
    }

    /** The device's ringtone when it starts to play, and when it stops or plays to its end. */
    private void showRingtone() {
        for (Map.Entry<ShadowMediaPlayer, Boolean> player : mediaPlayers.entrySet()) {
            ShadowMediaPlayer shadow = player.getKey();
            boolean playing = shadow.isReallyPlaying();
            if (ringtoneSources.contains(shadow.getDataSource()) && playing != player.getValue()) {
                say("ringtone", playing ? "playing " + Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE)
                        : shadow.getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED ? "played to its end" : "stopped");
            }
            player.setValue(playing);
            // A released player plays no more.
            if (shadow.getState() == ShadowMediaPlayer.State.END) mediaPlayers.remove(shadow);
        }
    }

    /** A dialog that an activity put up or took down (the splash screen, for one). */
    private void showDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean showing = dialog != null && dialog.isShowing();
        if (dialog == shownDialog && showing == dialogShowing) return;
        if (showing) say("dialog", "showing " + dialog.getClass().getName() + " with "
                + (dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getMessage()
                : ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)));
        else if (dialogShowing) say("dialog", "closed " + shownDialog.getClass().getName());
        shownDialog = dialog;
        dialogShowing = showing;
    }

    /**
     * Windows that the app shows over other apps (the technician's strokes), printed as drawn (Robolectric's
     * description of what a view draws) when they come, change or go.
     */
    private void showOverlays() {
        Map<View, String> shown = new LinkedHashMap<>();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            if (((WindowManager.LayoutParams) window.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) continue;
            Bitmap drawn = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(drawn));
            shown.put(window, window.getClass().getName() + " " + shadowOf(drawn).getDescription().replace("\n", " "));
            if (!shown.get(window).equals(overlays.get(window))) say("window", "over other apps: " + shown.get(window));
        }
        for (View gone : overlays.keySet()) if (!shown.containsKey(gone)) say("window", "closed " + gone.getClass().getName());
        overlays = shown;
    }

    /**
     * An activity of the app is launched; one of another app (a link, the store, the dialer, a system screen) is
     * printed. One that an activity started (not a notification) may be awaited for a result.
     */
    private void open(Intent intent, boolean byAnActivity) throws Exception {
        boolean forResult = false;
        ShadowActivity.IntentForResult request = null;
        if (top() != null) {
            request = shadowOf(top()).peekNextStartedActivityForResult();
            if (request != null && request.intent == intent) {
                shadowOf(top()).getNextStartedActivityForResult();
                forResult = byAnActivity && request.requestCode >= 0;
            }
        }
        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
        if (resolved != null && resolved.activityInfo.packageName.equals(app.getPackageName())) {
            try {
                launch(Class.forName(resolved.activityInfo.name), intent);
                return;
            } catch (ClassNotFoundException e) {
                say("error", "no class " + resolved.activityInfo.name);
            }
        }
        say("activity", intent.getAction() + " " + intent.getDataString() + " " + intent.getExtras()
                + (intent.getComponent() == null ? "" : " " + intent.getComponent().flattenToShortString())
                + (forResult ? " (for a result: answer with result OK|CANCELED)" : ""));
        if (forResult) {
            awaitedResult = intent;
            awaitedRequestCode = request.requestCode;
            awaitingActivity = top();
        }
    }

    private Activity top() {
        return task.isEmpty() ? null : task.get(task.size() - 1).get();
    }

    private void launch(Class<?> cls, Intent intent) throws Exception {
        say("activity", cls.getName() + " " + intent.getExtras());
        ActivityController<? extends Activity> previous = task.isEmpty() ? null : task.get(task.size() - 1);
        if (previous != null && previous.get().getClass() == cls && singleTop(cls, intent)) {
            // A single-top activity already on top gets the intent; it comes in front if it was not.
            say("activity", "new intent for " + cls.getName());
            toFront();
            previous.newIntent(intent);
            // React Native hands its host activity's new intents to the native modules.
            if (reactContext != null && previous.get() instanceof ReactActivity) reactContext.onNewIntent(previous.get(), intent);
            return;
        }
        if (previous != null && inFront) previous.pause();
        boolean wasInFront = inFront;
        inFront = true;
        if (!wasInFront) say("app", "in front");
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent);
        task.add(controller);
        controller.setup();
        if (previous != null && wasInFront) previous.stop();
        syncReactHost();
    }

    private boolean singleTop(Class<?> cls, Intent intent) throws Exception {
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, cls), 0);
        return info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
    }

    /** Destroys the activities that finished; the one below a finished top comes back in front. */
    private boolean closeFinished() throws Exception {
        boolean closed = false;
        for (int i = task.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = task.get(i);
            if (!controller.get().isFinishing()) continue;
            boolean wasTop = i == task.size() - 1;
            if (wasTop && inFront) controller.pause().stop();
            task.remove(i);
            controller.destroy();
            say("activity", "closed " + controller.get().getClass().getName());
            if (wasTop && inFront && !task.isEmpty()) task.get(task.size() - 1).restart().resume();
            closed = true;
        }
        if (closed) syncReactHost();
        return closed;
    }

    /** The back key, as Android hands it to the top activity; an activity that moves its task back leaves the app. */
    private void back() throws Exception {
        Activity top = top();
        if (top == null || !inFront) {
            say("error", "no activity in front");
            return;
        }
        if (dialogShowing && shownDialog.isShowing()) {
            // The dialog in front takes the key (a cancelable one closes).
            shownDialog.onBackPressed();
            return;
        }
        ReflectionHelpers.setField(shadowOf(top), "isTaskMovedToBack", false);
        top.onBackPressed();
        if (shadowOf(top).isTaskMovedToBack()) {
            toBackground();
        }
    }

    /** The home key: the top activity is paused and stopped. */
    private void toBackground() {
        if (!inFront) return;
        if (!task.isEmpty()) task.get(task.size() - 1).pause().stop();
        inFront = false;
        say("app", "in the background");
        syncReactHost();
    }

    /** Back to the app from the launcher or the recent apps: its top activity comes back. */
    private void toFront() throws Exception {
        if (inFront) return;
        inFront = true;
        say("app", "in front");
        if (task.isEmpty()) {
            launchFromTheLauncher();
            return;
        }
        task.get(task.size() - 1).restart().resume();
        syncReactHost();
    }

    /** The user taps the app's icon in the launcher. */
    private void launchFromTheLauncher() throws Exception {
        launch(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app, MainActivity.class)));
    }

    /** The app's process is of foreground importance only while one of its activities is in front. */
    private void showProcessImportance() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = inFront && !task.isEmpty() ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setProcesses(Collections.singletonList(process));
    }

    private View view(String idName) {
        Activity top = top();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View view = top == null || id == 0 ? null : top.findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + idName + " in " + top);
        return view;
    }

    /** The answer of the activity outside the app that was started for a result, as that app or Android gives it. */
    private void result(String code, String json) {
        if (awaitedResult == null) {
            say("error", "no activity outside the app awaits a result");
            return;
        }
        int resultCode = code.equals("OK") ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        Intent data = json == null ? null : extras(new Intent(), json);
        Intent request = awaitedResult;
        // Android's part of the user's yes: the screen capture consent hands out a media projection (a stand-in for
        // the device's capture), the overlay settings' switch lets the app draw over other apps.
        ComponentName captureConsent = ((MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                .createScreenCaptureIntent().getComponent();
        if (resultCode == Activity.RESULT_OK && captureConsent.equals(request.getComponent())) {
            if (screenCapture == null) screenCapture = new DeviceScreenCapture(app);
            data = screenCapture.consent(data);
        }
        if (resultCode == Activity.RESULT_OK && Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(request.getAction())) {
            ShadowSettings.setCanDrawOverlays(true);
        }
        Activity requester = awaitingActivity;
        awaitedResult = null;
        awaitingActivity = null;
        shadowOf(requester).receiveResult(request, resultCode, data);
        // React Native hands its host activity's results to the native modules.
        if (reactContext != null && requester instanceof ReactActivity) {
            reactContext.onActivityResult(requester, awaitedRequestCode, resultCode, data);
        }
    }

    private void startService(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            say("service", "no component for " + intent);
            return;
        }
        Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        say("service", cls.getName() + " " + intent.getAction() + " " + intent.getExtras());
        ServiceController<? extends Service> service = services.get(cls.getName());
        if (service == null) services.put(cls.getName(), service = Robolectric.buildService(cls, intent).create());
        service.withIntent(intent).startCommand(0, lastStartIds.merge(cls.getName(), 1, Integer::sum));
    }

    /** A service that the app stopped is destroyed. */
    private void stopService(Intent intent) {
        if (intent.getComponent() != null) stopService(intent.getComponent().getClassName());
    }

    private boolean stopService(String className) {
        ServiceController<? extends Service> service = services.remove(className);
        lastStartIds.remove(className);
        if (service == null) return false;
        say("service", "stopped " + className);
        service.destroy();
        return true;
    }

    /**
     * Destroys the services that stopped themselves: with stopSelf(), or with stopSelf(startId) or
     * stopSelfResult(startId) on the last start they were given (a request for an earlier start is ignored).
     */
    private boolean stopServicesStoppedBySelf() {
        boolean stopped = false;
        for (Map.Entry<String, ServiceController<? extends Service>> running : new ArrayList<>(services.entrySet())) {
            ShadowService service = shadowOf(running.getValue().get());
            if (!service.isStoppedBySelf()) continue;
            int startId = Math.max(service.getStopSelfId(), service.getStopSelfResultId());
            ReflectionHelpers.setField(service, "selfStopped", false);
            ReflectionHelpers.setField(service, "stopSelfId", 0);
            ReflectionHelpers.setField(service, "stopSelfResultId", 0);
            if (startId == 0 || startId == lastStartIds.get(running.getKey())) stopped |= stopService(running.getKey());
        }
        return stopped;
    }

    /**
     * Time passes to the next alarm the app set, or to the next one whose intent has the given action (Robolectric's
     * clock moves on, and the wall clock that RTC alarms are due on); the alarms due on the way fire in turn. The
     * alarms still set are listed.
     */
    private void passTimeToAlarm(String action) throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (boolean reached = false; !reached; ) {
            long wait = Long.MAX_VALUE;
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) wait = Math.min(wait, untilDue(alarm));
            if (wait == Long.MAX_VALUE) {
                say("alarm", "none set");
                return;
            }
            wait = Math.max(wait, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
            timePassed += wait;
            for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
                if (untilDue(alarm) > 0) continue;
                Intent intent = shadowOf(alarm.operation).getSavedIntent();
                say("alarm", "after " + Duration.ofMillis(wait) + ": " + intent);
                alarms.fireAlarm(alarm);
                reached |= action == null || action.equals(intent.getAction());
            }
            settle();
        }
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            say("alarm", "set, due in " + Duration.ofMillis(untilDue(alarm)) + ": " + shadowOf(alarm.operation).getSavedIntent());
        }
    }

    /** Milliseconds from now until the alarm is due, on its own clock (the wall clock, moved on by the alarms, for RTC). */
    private long untilDue(ShadowAlarmManager.ScheduledAlarm alarm) {
        boolean elapsed = alarm.type == AlarmManager.ELAPSED_REALTIME || alarm.type == AlarmManager.ELAPSED_REALTIME_WAKEUP;
        return alarm.triggerAtTime - (elapsed ? SystemClock.elapsedRealtime() : System.currentTimeMillis() + timePassed);
    }

    private void showNotifications() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Set<Integer> gone = new HashSet<>(notificationsPosted);
        notificationsPosted.clear();
        for (StatusBarNotification posted : shadowOf(manager).getActiveNotifications()) {
            gone.remove(posted.getId());
            notificationsPosted.add(posted.getId());
            Notification n = posted.getNotification();
            String shown = posted.getId() + "|" + n.extras.get(Notification.EXTRA_TITLE) + "|" + n.extras.get(Notification.EXTRA_TEXT);
            if (!shownNotifications.add(shown)) continue;
            List<String> actions = new ArrayList<>();
            if (n.actions != null) for (Notification.Action a : n.actions) actions.add(String.valueOf(a.title));
            say("notification", "id=" + posted.getId() + " channel=" + n.getChannelId() + " title=" + n.extras.get(Notification.EXTRA_TITLE)
                    + " text=" + n.extras.get(Notification.EXTRA_TEXT) + " actions=" + actions);
        }
        for (int id : gone) {
            shownNotifications.removeIf(shown -> shown.startsWith(id + "|"));
            say("notification", "removed id=" + id);
        }
    }

    private StatusBarNotification notification(int id) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification posted : shadowOf(manager).getActiveNotifications()) {
            if (posted.getId() == id) return posted;
        }
        say("error", "no notification " + id);
        return null;
    }

    private void click(int id, String action) throws Exception {
        StatusBarNotification posted = notification(id);
        if (posted == null) return;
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
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) open(started, false);
        // Android removes an auto-cancel notification when its content is tapped.
        if (action == null && (n.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(posted.getTag(), id);
        }
    }

    /** The user swipes the notification away: it goes, and its delete intent is sent. */
    private void dismiss(int id) throws Exception {
        StatusBarNotification posted = notification(id);
        if (posted == null) return;
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(posted.getTag(), id);
        if (posted.getNotification().deleteIntent != null) posted.getNotification().deleteIntent.send();
        else say("notification", id + " has no delete intent");
    }

    /** Calls a native module of the hosts' packages as the React Native bridge would, printing what it answers. */
    private void callNativeModule(String module, String[] methodAndArgs) throws Exception {
        JsonArray args = methodAndArgs.length > 1 ? JsonParser.parseString(methodAndArgs[1]).getAsJsonArray() : new JsonArray();
        NativeModule nativeModule = nativeModules().get(module);
        if (nativeModule != null) {
            for (Method method : nativeModule.getClass().getMethods()) {
                if (!method.getName().equals(methodAndArgs[0])) continue;
                say("rn", module + "." + method.getName() + " returned " + method.invoke(nativeModule, arguments(method, args)));
                return;
            }
        }
        say("error", "no native module method " + module + "." + methodAndArgs[0]);
    }

    /** The modules of the hosts' packages, made once, on a React context whose current activity is the top one. */
    private Map<String, NativeModule> nativeModules() throws Exception {
        if (reactContext != null) return nativeModules;
        reactContext = new ReactApplicationContext(app) {
            @Override
            public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
                return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                        (proxy, method, a) -> {
                            say("rn-event", jsInterface.getSimpleName() + "." + method.getName() + " " + Arrays.deepToString(a));
                            return null;
                        }));
            }
        };
        syncReactHost();
        for (ReactNativeHost host : Arrays.asList(app.getReactNativeHost(), app.getReactNativeNotificationsHost())) {
            Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
            getPackages.setAccessible(true);
            for (Object reactPackage : (List<?>) getPackages.invoke(host)) {
                for (NativeModule nativeModule : ((ReactPackage) reactPackage).createNativeModules(reactContext)) {
                    nativeModules.putIfAbsent(nativeModule.getName(), nativeModule);
                }
            }
        }
        return nativeModules;
    }

    /** React Native follows its host activity: the top one while the app is in front, none otherwise. */
    private void syncReactHost() {
        if (reactContext == null) return;
        Activity top = top();
        if (inFront && top != null) {
            if (reactContext.getCurrentActivity() != top) reactContext.onHostResume(top);
        } else if (reactContext.getCurrentActivity() != null) {
            reactContext.onHostPause();
        }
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
