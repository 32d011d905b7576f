/*
 * Pairs each external request kind with an integer code and converts codes back to kinds.
 */
package com.renratro.solutohome.externalrequests;

public enum ExternalRequestType {
    FetchData(20),
    CollectTelemetry(51),
    CollectBatterySample(53),
    GetCallState(9999);

    private final int mVal;

    ExternalRequestType(int intVal) {
        mVal = intVal;
    }

    public int getIntValue() {
        return mVal;
    }

    /**
     * Scans the constants in order; an unknown code such as 52 returns null rather than throwing,
     * so callers must check the result.
     */
    public static ExternalRequestType fromValue(int val) {
        for (ExternalRequestType at : ExternalRequestType.values()) {
            if (at.getIntValue() == val) {
                return at;
            }
        }
        return null;
    }
}
