package com.renratro.solutohome.audit;

import java.util.HashMap;

/**
 * Describes the app and device a log line comes from.
 */
public interface EnvironmentContext {
    HashMap<String, Object> get();
}
