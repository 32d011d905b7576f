package com.renratro.solutohome.audit.loggingApi;

import java.util.Collections;
import java.util.Set;

import ch.qos.logback.classic.Level;

import rx.Observable;
import rx.functions.Action1;

/**
 * The levels sent to the logging API, following every value the level stream emits. None are
 * enabled before the first value.
 */
public class LoggingApiLogLevels {
    private volatile Set<Level> mEnabledLevels = Collections.emptySet();

    public LoggingApiLogLevels(Observable<String> logLevels, final LogLevelNormalizer logLevelNormalizer) {
        logLevels.subscribe(new Action1<String>() {
            @Override
            public void call(String levels) {
                mEnabledLevels = logLevelNormalizer.normalize(levels);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Keeps the last levels; logging the failure here could come back to this appender.
            }
        });
    }

    public boolean isEnabled(Level level) {
        return mEnabledLevels.contains(level);
    }
}
