/*
 * Passes the carousel notification library's AnalyticsWriter callback on to the app's
 * AnalyticsBuilder, so each write attaches the given data as extras and dispatches it under the
 * event name.
 */
package com.renratro.solutohome.conversation.gallery;

import com.renratro.analytics.AnalyticsBuilder;
import com.dramelin.carouselnotification.AnalyticsWriter;

import java.util.Map;

public class GalleryAnalyticsWriter implements AnalyticsWriter {

    AnalyticsBuilder mAnalyticsBuilder;

    public GalleryAnalyticsWriter(AnalyticsBuilder analyticsBuilder) {

        mAnalyticsBuilder = analyticsBuilder;
    }

    @Override
    public void write(String eventName, Map<String, Object> analyticsData) {

        mAnalyticsBuilder.withExtras(analyticsData)
                .dispatch(eventName);
    }
}
