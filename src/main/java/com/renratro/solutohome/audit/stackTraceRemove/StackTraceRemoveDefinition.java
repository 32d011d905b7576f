package com.renratro.solutohome.audit.stackTraceRemove;

/**
 * One entry of the configuration key "crashlytics_stacktraceremovaldefinitions" (a JSON array):
 * stack frames of class ClassName are removed from reported exceptions, all of them or, when
 * MethodName is set, only those of that method.
 */
public class StackTraceRemoveDefinition {
    public String ClassName;
    public String MethodName;

    public boolean matches(StackTraceElement frame) {
        return frame.getClassName().equals(ClassName)
                && (MethodName == null || MethodName.isEmpty() || frame.getMethodName().equals(MethodName));
    }
}
