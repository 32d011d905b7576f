package com.renratro.solutohome.analytics;

import com.renratro.analytics.AnalyticsEventModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache: what it holds is lost with the process.
 */
public class AnalyticEventsDictionaryCache implements AnalyticEventsCache {
    private final Map<String, AnalyticsEventModel> mEvents = new ConcurrentHashMap<>();

    @Override
    public void put(AnalyticsEventModel eventModel) {
        mEvents.put(eventModel.EventId, eventModel);
    }

    @Override
    public AnalyticsEventModel get(String eventId) {
        return mEvents.get(eventId);
    }

    @Override
    public void remove(String eventId) {
        mEvents.remove(eventId);
    }
}
