/*
 * Turns an event name and a context into an event model, then lets each of the context's filters
 * adjust it.
 */
package com.renratro.analytics;

import java.util.HashMap;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnalyticsEventModelFactory {

    private final Logger logger = LoggerFactory.getLogger(AnalyticsEventModelFactory.class);

    public AnalyticsEventModel create(String eventName, AnalyticsContext context) {
        AnalyticsEventModel model = new AnalyticsEventModel();
        // Copies the maps so that filters changing the model's maps leave the context's maps
        // untouched; the values inside are shared.
        model.MetaData = new HashMap<>(context.MetaData);
        model.ExtraData = new HashMap<>(context.ExtraData);
        model.Identities = new HashMap<>(context.Identities);
        model.Scope = context.Scope;
        model.Name = eventName;

        applyFilters(model, context.Filters);

        return model;
    }

    private void applyFilters(AnalyticsEventModel model, Set<AnalyticsContextFilter> filters) {
        // Filters run in HashSet order, which is unspecified; a throwing filter is logged and
        // skipped so the rest still run.
        for (AnalyticsContextFilter filter : filters) {
            try {
                filter.visit(model);
            } catch (Throwable throwable) {
                logger.warn("exception occurred in filter: " + filter.toString(), throwable);
            }
        }
    }
}
