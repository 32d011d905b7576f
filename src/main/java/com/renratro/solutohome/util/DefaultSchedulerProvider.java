/*
 * Production SchedulerProvider that returns RxJava's standard schedulers and the Android
 * main-thread scheduler, so code that takes a SchedulerProvider can be given other schedulers in
 * tests.
 */
package com.renratro.solutohome.util;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DefaultSchedulerProvider implements SchedulerProvider {
    public Scheduler io() {
        return Schedulers.io();
    }

    public Scheduler test() {
        // Returns a new TestScheduler on each call, and its virtual clock only moves when advanced
        // by hand.
        return Schedulers.test();
    }

    public Scheduler computation() {
        return Schedulers.computation();
    }

    public Scheduler newThread() {
        return Schedulers.newThread();
    }

    public Scheduler immediate() {
        return Schedulers.immediate();
    }

    public Scheduler trampoline() {
        return Schedulers.trampoline();
    }

    public Scheduler androidUiThread() {
        return AndroidSchedulers.mainThread();
    }
}
