/*
 * Process-wide static flags record whether the app runs under test or debug and when it started,
 * and initialize sets them once. Later calls to initialize only log an error and keep the first
 * values. The class also reports whether the app's main activity is available and whether the
 * app's process is in the foreground, checking the second only after the first.
 */
package com.renratro.solutohome.util;

import android.app.ActivityManager;
import android.content.Context;

import com.renratro.solutohome.DramelinHomeApp;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppState {
    private static boolean isInitialized;
    private static boolean isTest;
    private static boolean isDebug;
    private static long appLaunchTime;

    private static final Logger logger = LoggerFactory.getLogger(AppState.class);

    private AppState() {
    }

    public static boolean getIsTest() {
        return isTest;
    }

    public static boolean getIsDebug() {
        return isDebug;
    }

    public static boolean getIsInitialized() {
        return isInitialized;
    }

    public static long getAppLaunchTime() {
        return appLaunchTime;
    }

    public static void initialize(boolean isTest, boolean isDebug) {
        if (isInitialized) {
            logger.error("Can't initialize AppState more than once.");
        } else {
            AppState.isTest = isTest;
            AppState.isDebug = isDebug;
            isInitialized = true;
            // Launch time is taken only on the first successful initialize, in milliseconds since
            // the epoch.
            appLaunchTime = System.currentTimeMillis();
        }
    }

    public static boolean isAppRunning(Context context) {
        // Assumes the application context is a DramelinHomeApp; any other context makes the cast
        // fail.
        DramelinHomeApp app = (DramelinHomeApp) context.getApplicationContext();
        return app.getIsMainActivityAvailable();
    }

    public static boolean isAppOnForeground(Context context) {
        if (!isAppRunning(context)) {
            return false;
        }

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is treated as not in the foreground.
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only a process named exactly like the package and of foreground importance counts,
            // so the app's other processes with suffixed names never match.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
