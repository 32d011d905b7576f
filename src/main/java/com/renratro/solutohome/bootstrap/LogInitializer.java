package com.renratro.solutohome.bootstrap;

import android.content.Context;

import com.renratro.solutohome.audit.EnvironmentContext;
import com.renratro.solutohome.audit.crashlytics.CrashlyticsAppender;
import com.renratro.solutohome.audit.loggingApi.LoggingApiAppender;
import com.renratro.solutohome.identity.DeviceIdProvider;
import com.crashlytics.android.Crashlytics;

import java.util.Map;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;

import org.slf4j.LoggerFactory;

/**
 * Starts the crash reporter with the device id and environment, and attaches the crash reporter
 * and logging API appenders to the root logger, so every slf4j logger of the app feeds both.
 */
public class LogInitializer {
    private final Context mContext;
    private final CrashlyticsAppender mCrashlyticsAppender;
    private final LoggingApiAppender mLoggingApiAppender;
    private final DeviceIdProvider mDeviceIdProvider;
    private final EnvironmentContext mEnvironmentContext;

    public LogInitializer(Context context, CrashlyticsAppender crashlyticsAppender, LoggingApiAppender loggingApiAppender,
                          DeviceIdProvider deviceIdProvider, EnvironmentContext environmentContext) {
        mContext = context;
        mCrashlyticsAppender = crashlyticsAppender;
        mLoggingApiAppender = loggingApiAppender;
        mDeviceIdProvider = deviceIdProvider;
        mEnvironmentContext = environmentContext;
    }

    public void initializeLogging() {
        Crashlytics.start(mContext);
        Crashlytics.setUserIdentifier(mDeviceIdProvider.get());
        for (Map.Entry<String, Object> entry : mEnvironmentContext.get().entrySet()) {
            Crashlytics.setString(entry.getKey(), String.valueOf(entry.getValue()));
        }

        LoggerContext loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();
        Logger rootLogger = loggerContext.getLogger(Logger.ROOT_LOGGER_NAME);

        mCrashlyticsAppender.setContext(loggerContext);
        mCrashlyticsAppender.setName("crashlytics");
        mCrashlyticsAppender.start();
        rootLogger.addAppender(mCrashlyticsAppender);

        mLoggingApiAppender.setContext(loggerContext);
        mLoggingApiAppender.setName("loggingApi");
        mLoggingApiAppender.start();
        rootLogger.addAppender(mLoggingApiAppender);
    }
}
