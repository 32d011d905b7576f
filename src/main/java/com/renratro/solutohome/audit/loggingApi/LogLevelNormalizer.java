package com.renratro.solutohome.audit.loggingApi;

import java.util.HashSet;
import java.util.Set;

import ch.qos.logback.classic.Level;

/**
 * Turns a configured level list such as "Error, warn" into log levels. Names are matched without
 * regard to case; unknown names are skipped.
 */
public class LogLevelNormalizer {
    public Set<Level> normalize(String levels) {
        Set<Level> normalized = new HashSet<>();
        if (levels == null) {
            return normalized;
        }
        for (String name : levels.split(",")) {
            Level level = Level.toLevel(name.trim(), null);
            if (level != null) {
                normalized.add(level);
            }
        }
        return normalized;
    }
}
