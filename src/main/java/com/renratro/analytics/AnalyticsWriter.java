/*
 * Sends one event model and reports the outcome through an RxJava Observable.
 */
package com.renratro.analytics;

import rx.Observable;

public interface AnalyticsWriter {

    Observable write(AnalyticsEventModel eventModel) throws Throwable;
}
