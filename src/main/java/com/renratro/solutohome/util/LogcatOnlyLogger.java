/*
 * Writes Retrofit request log lines straight to Android logcat at debug level, under the tag given
 * at construction.
 */
package com.renratro.solutohome.util;

import android.util.Log;

import retrofit.RestAdapter;

public class LogcatOnlyLogger implements RestAdapter.Log {
    private final String tag;

    public LogcatOnlyLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(String s) {
        Log.d(tag, s);
    }
}
