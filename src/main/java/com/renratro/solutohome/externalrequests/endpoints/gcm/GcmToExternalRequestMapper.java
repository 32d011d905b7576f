/*
 * Parses the JSON in a push message's Data extra into an ExternalRequest, accepting only the
 * battery sample and telemetry actions.
 */
package com.renratro.solutohome.externalrequests.endpoints.gcm;

import android.os.Bundle;

import com.renratro.solutohome.externalrequests.ExternalRequestType;
import com.renratro.solutohome.externalrequests.requesthandlers.requests.ExternalRequest;
import com.google.gson.Gson;

public class GcmToExternalRequestMapper {

    public ExternalRequest map(Bundle gcmRequestBundle) {
        String data = gcmRequestBundle.getString("Data", null);

        // A missing Data extra makes Gson return null here, and reading Action on the next line
        // then throws a NullPointerException.
        GcmExternalRequest gcmExternalRequest = new Gson().fromJson(data, GcmExternalRequest.class);

        String actionString = gcmExternalRequest.Action;
        // Matching ignores case, so "collecttelemetry" maps like "CollectTelemetry", but the
        // request type is always set to the exact spelling shown.
        if (actionString.equalsIgnoreCase("CollectBatterySample")) {
            ExternalRequest mappedRequest = new ExternalRequest("CollectBatterySample", new Bundle());
            return mappedRequest;
        } else if (actionString.equalsIgnoreCase("CollectTelemetry")) {
            Bundle additionalData = new Bundle();
            // TelemetryType is copied as is and is null if the payload left it out.
            additionalData.putString("TelemetryType", gcmExternalRequest.TelemetryType);
            ExternalRequest mappedRequest = new ExternalRequest("CollectTelemetry", additionalData);
            return mappedRequest;
        } else {
            // Any other action, FetchData included, throws instead of returning a request.
            throw new EnumConstantNotPresentException(ExternalRequestType.class, actionString);
        }
    }
}
