package com.renratro.solutohome.audit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Subscriber;

/**
 * Ends a fire-and-forget stream: values are ignored and an error is logged instead of being
 * thrown on the emitting thread.
 */
public class UncaughtExceptionSubscriber extends Subscriber<Object> {
    private static final Logger logger = LoggerFactory.getLogger(UncaughtExceptionSubscriber.class);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        logger.error("unhandled error in observable", e);
    }

    @Override
    public void onNext(Object o) {
    }
}
