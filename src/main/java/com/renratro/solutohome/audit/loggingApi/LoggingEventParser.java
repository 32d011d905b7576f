package com.renratro.solutohome.audit.loggingApi;

import com.renratro.solutohome.audit.EnvironmentContext;
import com.renratro.solutohome.audit.ExtraDataSerializable;
import com.dramelin.exceptionEnrichment.ExtraData;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.IThrowableProxy;
import ch.qos.logback.classic.spi.ThrowableProxy;
import ch.qos.logback.classic.spi.ThrowableProxyUtil;

/**
 * Builds the body the logging API receives for one log event: level, category (the logger name),
 * message, exception text, the extra data passed as log arguments or attached to the exception
 * and its causes, and the environment. Text goes through the PII sanitizer.
 */
public class LoggingEventParser {
    private final EnvironmentContext mEnvironmentContext;
    private final PIISanitizer mPIISanitizer;

    @Inject
    public LoggingEventParser(EnvironmentContext environmentContext, PIISanitizer piiSanitizer) {
        mEnvironmentContext = environmentContext;
        mPIISanitizer = piiSanitizer;
    }

    public Map<String, Object> parse(ILoggingEvent event) {
        ExtraData extraData = ExtraData.create();
        if (event.getArgumentArray() != null) {
            for (Object argument : event.getArgumentArray()) {
                if (argument instanceof ExtraData) {
                    extraData.mergeWith((ExtraData) argument);
                }
            }
        }

        Map<String, Object> entry = new HashMap<>();
        entry.put("Level", event.getLevel().toString());
        entry.put("Category", event.getLoggerName());
        entry.put("Message", mPIISanitizer.sanitize(event.getFormattedMessage()));
        entry.put("Timestamp", event.getTimeStamp());
        entry.put("Thread", event.getThreadName());

        IThrowableProxy throwableProxy = event.getThrowableProxy();
        if (throwableProxy != null) {
            entry.put("Exception", mPIISanitizer.sanitize(ThrowableProxyUtil.asString(throwableProxy)));
            if (throwableProxy instanceof ThrowableProxy) {
                for (Throwable t = ((ThrowableProxy) throwableProxy).getThrowable(); t != null; t = t.getCause()) {
                    extraData.mergeWith(ExtraData.of(t));
                    if (t instanceof ExtraDataSerializable) {
                        extraData.mergeWith(((ExtraDataSerializable) t).serialize());
                    }
                }
            }
        }

        Map<String, Object> sanitizedExtraData = new HashMap<>();
        for (Map.Entry<String, Object> data : extraData.entrySet()) {
            Object value = data.getValue();
            sanitizedExtraData.put(data.getKey(), value instanceof String ? mPIISanitizer.sanitize((String) value) : value);
        }
        entry.put("ExtraData", sanitizedExtraData);
        entry.put("Environment", mEnvironmentContext.get());
        return entry;
    }
}
