/*
 * Stand-in for the crash reporting SDK (an outside service that no registry serves). It uploads
 * nothing: it keeps what the app gives it (user id, keys, log lines, reported exceptions) in
 * memory, where it can be read back.
 */
package com.crashlytics.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Crashlytics {
    private static final int MAX_LOG_LINES = 200;

    private static Context sContext;
    private static String sUserIdentifier;
    private static final Map<String, String> sKeys = new LinkedHashMap<>();
    private static final List<String> sLogLines = new ArrayList<>();
    private static final List<Throwable> sExceptions = new ArrayList<>();

    private Crashlytics() {
    }

    public static synchronized void start(Context context) {
        sContext = context.getApplicationContext();
    }

    public static synchronized boolean isStarted() {
        return sContext != null;
    }

    public static synchronized void setUserIdentifier(String userIdentifier) {
        sUserIdentifier = userIdentifier;
    }

    public static synchronized String getUserIdentifier() {
        return sUserIdentifier;
    }

    public static synchronized void setString(String key, String value) {
        sKeys.put(key, value);
    }

    public static synchronized Map<String, String> getKeys() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(sKeys));
    }

    /** Keeps the latest lines only, as a report carries the recent log. */
    public static synchronized void log(String line) {
        sLogLines.add(line);
        if (sLogLines.size() > MAX_LOG_LINES) {
            sLogLines.remove(0);
        }
    }

    public static synchronized List<String> getLogLines() {
        return new ArrayList<>(sLogLines);
    }

    public static synchronized void logException(Throwable throwable) {
        sExceptions.add(throwable);
    }

    public static synchronized List<Throwable> getLoggedExceptions() {
        return new ArrayList<>(sExceptions);
    }
}
