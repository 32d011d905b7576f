package com.renratro.solutohome;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reports a crash as the analytics event "App_Crash" and logs it (which reaches the crash
 * reporter), then hands it on to the handler that was installed before.
 */
public class AppUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final Logger logger = LoggerFactory.getLogger(AppUncaughtExceptionHandler.class);

    private final DramelinHomeApp mApp;
    private final Thread.UncaughtExceptionHandler mPreviousHandler;
    private final AnalyticsDispatcher mAnalyticsDispatcher;

    public AppUncaughtExceptionHandler(DramelinHomeApp app, Thread.UncaughtExceptionHandler previousHandler, AnalyticsDispatcher analyticsDispatcher) {
        mApp = app;
        mPreviousHandler = previousHandler;
        mAnalyticsDispatcher = analyticsDispatcher;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            AnalyticsBuilder.from(mAnalyticsDispatcher)
                    .withExtra("ExceptionType", throwable.getClass().getName())
                    .withExtra("ExceptionMessage", String.valueOf(throwable.getMessage()))
                    .withExtra("ThreadName", thread.getName())
                    .withExtra("IsMainActivityAvailable", mApp.getIsMainActivityAvailable())
                    .dispatch("App_Crash");
            logger.error("uncaught exception on thread " + thread.getName(), throwable);
        } catch (Throwable reportFailure) {
            // Reporting must never stop the crash from reaching the previous handler.
        } finally {
            if (mPreviousHandler != null) {
                mPreviousHandler.uncaughtException(thread, throwable);
            }
        }
    }
}
