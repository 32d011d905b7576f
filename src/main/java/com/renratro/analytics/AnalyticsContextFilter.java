/*
 * Hook that may read or change an event model before writing.
 */
package com.renratro.analytics;

public interface AnalyticsContextFilter {
    void visit(AnalyticsEventModel eventModel) throws Throwable;
}
