package com.renratro.solutohome.audit.loggingApi;

import java.util.Map;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.AppenderBase;

import dagger.Lazy;

import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Sends log events to the logging API when both their level and their category (the logger
 * name) are enabled. The event is parsed on the logging thread and sent on the given scheduler.
 */
public class LoggingApiAppender extends AppenderBase<ILoggingEvent> {
    private final Lazy<LoggingApi> mLoggingApi;
    private final LoggingApiLogLevels mLogLevels;
    private final LoggingEventParser mLoggingEventParser;
    private final Func1<String, Boolean> mIsCategoryEnabled;
    private final Scheduler mScheduler;

    public LoggingApiAppender(Lazy<LoggingApi> loggingApi, LoggingApiLogLevels logLevels, LoggingEventParser loggingEventParser,
                              Func1<String, Boolean> isCategoryEnabled, Scheduler scheduler) {
        mLoggingApi = loggingApi;
        mLogLevels = logLevels;
        mLoggingEventParser = loggingEventParser;
        mIsCategoryEnabled = isCategoryEnabled;
        mScheduler = scheduler;
    }

    @Override
    protected void append(ILoggingEvent event) {
        // The logging API's own request log lines are never sent, or each send would log another.
        if (LoggingApi.class.getName().equals(event.getLoggerName())
                || !mLogLevels.isEnabled(event.getLevel())
                || !mIsCategoryEnabled.call(event.getLoggerName())) {
            return;
        }

        final Map<String, Object> logEntry = mLoggingEventParser.parse(event);
        mLoggingApi.get().log(logEntry)
                .subscribeOn(mScheduler)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Reported to the logging framework's status, not to a logger.
                        addWarn("failed sending a log event to the logging API", throwable);
                    }
                });
    }
}
