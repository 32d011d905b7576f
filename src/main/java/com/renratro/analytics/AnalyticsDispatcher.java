/*
 * Contract for sending a named event together with its context.
 */
package com.renratro.analytics;

public interface AnalyticsDispatcher {
    void dispatch(String eventName, AnalyticsContext context);
}
