/*
 * Static access point for schedulers that forwards each scheduler call to the current
 * SchedulerProvider. The provider is swappable, and the process starts with a default one.
 */
package com.renratro.solutohome.util;

import rx.Scheduler;

public class Schedulers {
    private static SchedulerProvider mProvider;

    static {
        // The default provider is set when the class loads, so the scheduler methods work before
        // any setProvider call.
        mProvider = new DefaultSchedulerProvider();
    }

    private Schedulers() {
        // can't instantiate;
    }

    public static Scheduler io() {
        return mProvider.io();
    }

    public static Scheduler test() {
        return mProvider.test();
    }

    public static Scheduler computation() {
        return mProvider.computation();
    }

    public static Scheduler newThread() {
        return mProvider.newThread();
    }

    public static Scheduler immediate() {
        return mProvider.immediate();
    }

    public static Scheduler trampoline() {
        return mProvider.trampoline();
    }

    public static Scheduler androidUiThread(){
        return mProvider.androidUiThread();
    }

    /**
     * Replaces the provider for all later calls in the process; schedulers already returned are
     * not changed.
     */
    public static void setProvider(SchedulerProvider provider) {
        mProvider = provider;
    }
}
