// Stands in for the in-house carousel notification library (com.dramelin.carouselnotification):
// the host's sink for the carousel's analytics events.
package com.dramelin.carouselnotification;

import java.util.Map;

public interface AnalyticsWriter {
    void write(String eventName, Map<String, Object> analyticsData);
}
