package com.renratro.solutohome.audit.crashlytics;

import com.renratro.solutohome.audit.stackTraceRemove.StackTraceRemoveDefinition;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.IThrowableProxy;
import ch.qos.logback.classic.spi.ThrowableProxy;
import ch.qos.logback.core.AppenderBase;

/**
 * Feeds the crash reporter: log lines from info up become its recent log, and an error logged
 * with an exception is reported as a non-fatal, without the stack frames that configuration
 * lists (logging helpers, wrappers), so reports are grouped by where the error really happened.
 */
public class CrashlyticsAppender extends AppenderBase<ILoggingEvent> {
    private final CrashlyticsAppenderConfiguration mConfiguration;

    @Inject
    public CrashlyticsAppender(CrashlyticsAppenderConfiguration configuration) {
        mConfiguration = configuration;
    }

    @Override
    protected void append(ILoggingEvent event) {
        if (!event.getLevel().isGreaterOrEqual(Level.INFO)) {
            return;
        }
        Crashlytics.log(event.getLevel() + "/" + event.getLoggerName() + ": " + event.getFormattedMessage());

        IThrowableProxy throwableProxy = event.getThrowableProxy();
        if (event.getLevel().isGreaterOrEqual(Level.ERROR) && throwableProxy instanceof ThrowableProxy) {
            Throwable throwable = ((ThrowableProxy) throwableProxy).getThrowable();
            removeStackFrames(throwable, mConfiguration.stackTraceRemoveDefinitions());
            Crashlytics.logException(throwable);
        }
    }

    private static void removeStackFrames(Throwable throwable, List<StackTraceRemoveDefinition> definitions) {
        if (definitions.isEmpty()) {
            return;
        }
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            List<StackTraceElement> kept = new ArrayList<>();
            for (StackTraceElement frame : t.getStackTrace()) {
                if (!matchesAny(frame, definitions)) {
                    kept.add(frame);
                }
            }
            t.setStackTrace(kept.toArray(new StackTraceElement[kept.size()]));
        }
    }

    private static boolean matchesAny(StackTraceElement frame, List<StackTraceRemoveDefinition> definitions) {
        for (StackTraceRemoveDefinition definition : definitions) {
            if (definition.matches(frame)) {
                return true;
            }
        }
        return false;
    }
}
