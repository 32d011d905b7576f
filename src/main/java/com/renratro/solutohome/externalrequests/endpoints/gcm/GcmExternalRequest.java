/*
 * Shape of the JSON payload in a push message; Gson fills these public fields by matching names.
 */
package com.renratro.solutohome.externalrequests.endpoints.gcm;

public class GcmExternalRequest {
    public String Action;
    public String TelemetryType;
}
