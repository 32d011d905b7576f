/*
 * Abstracts the RxJava schedulers the app uses, so Schedulers can switch to a different set.
 */
package com.renratro.solutohome.util;

import rx.Scheduler;

public interface SchedulerProvider {
    Scheduler io();
    Scheduler test();
    Scheduler computation();
    Scheduler newThread();
    Scheduler immediate();
    Scheduler trampoline();
    Scheduler androidUiThread();
}
