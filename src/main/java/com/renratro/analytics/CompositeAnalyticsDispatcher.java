package com.renratro.analytics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/***
 * This is a proxy/decorator for another AnalyticsDispatcher, adding an AnalyticsContext to the event
 * being dispatched
 * <p/>
 */
class CompositeAnalyticsDispatcher implements AnalyticsDispatcher {
    private final Logger logger = LoggerFactory.getLogger(CompositeAnalyticsDispatcher.class);
    protected AnalyticsDispatcher mDispatcher;
    private AnalyticsContext mContext;

    protected CompositeAnalyticsDispatcher(AnalyticsDispatcher dispatcher, AnalyticsContext context) {
        this.mDispatcher = dispatcher;
        this.mContext = context;
    }

    /**
     * @param eventName The event being dispatched
     * @param context   The event's context
     */
    @Override
    public void dispatch(String eventName, AnalyticsContext context) {
        try {
            // Held context is the base, and the per-call context wins on key clashes.
            AnalyticsContext enrichedContext = this.mContext.union(context);

            mDispatcher.dispatch(eventName, enrichedContext);
        } catch (Exception e) {
            logger.warn("failed to dispatch event:" + eventName, e);
        }
    }
}
