/*
 * Builds an event model from the name and context, passes it to the writer, and subscribes to the
 * returned Observable, logging completion or failure. Errors thrown while building, writing or
 * subscribing are caught and logged rather than thrown to the caller.
 */
package com.renratro.analytics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Subscriber;

public class DefaultAnalyticsDispatcher implements AnalyticsDispatcher{

    private final AnalyticsEventModelFactory mAnalyticsEventModelFactory;
    private final Logger logger = LoggerFactory.getLogger(DefaultAnalyticsDispatcher.class);

    private AnalyticsWriter mWriter;

    public DefaultAnalyticsDispatcher(AnalyticsWriter writer, AnalyticsEventModelFactory analyticsEventModelFactory) {
        this.mWriter = writer;
        this.mAnalyticsEventModelFactory = analyticsEventModelFactory;
    }

    @Override
    public void dispatch(String eventName, AnalyticsContext context) {
        try {
            AnalyticsEventModel model = mAnalyticsEventModelFactory.create(eventName, context);
            // Only the terminal outcome is logged; onNext ignores any emitted item. Supplying
            // onError keeps RxJava from raising an unhandled-error exception when a write fails.
            mWriter.write(model).subscribe(new Subscriber<Void>() {
                @Override
                public void onCompleted() {
                    logger.info("send analytics completed.");
                }

                @Override
                public void onError(Throwable e) {
                    logger.warn("send analytics failed.",e);
                }

                @Override
                public void onNext(Void aVoid) {
                }
            });
        } catch (Throwable throwable) {
            logger.warn("error while trying to dispatch event with name:" + eventName, throwable);
        }
    }
}
