package com.renratro.solutohome.audit.crashlytics;

import com.renratro.solutohome.audit.stackTraceRemove.StackTraceRemoveDefinition;

import java.util.List;

public interface CrashlyticsAppenderConfiguration {
    List<StackTraceRemoveDefinition> stackTraceRemoveDefinitions();
}
