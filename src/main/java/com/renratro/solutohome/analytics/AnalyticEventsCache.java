package com.renratro.solutohome.analytics;

import com.renratro.analytics.AnalyticsEventModel;

/**
 * Holds events waiting to be written, by their EventId.
 */
public interface AnalyticEventsCache {
    void put(AnalyticsEventModel eventModel);

    /**
     * Null when no event with this id is held.
     */
    AnalyticsEventModel get(String eventId);

    void remove(String eventId);
}
