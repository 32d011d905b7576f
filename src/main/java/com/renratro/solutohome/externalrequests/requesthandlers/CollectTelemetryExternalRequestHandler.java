/*
 * Handles "CollectTelemetry" requests by reading the TelemetryType string parameter and mapping it
 * to a TelemetryType enum value. It then asks TelemetryCollectionAndSending to collect and send
 * that single type. A missing parameter makes handle throw, while an unrecognised name just
 * returns without collecting.
 */
package com.renratro.solutohome.externalrequests.requesthandlers;

import android.content.Context;

import com.renratro.solutohome.externalrequests.ExternalRequestHandler;
import com.renratro.solutohome.externalrequests.requesthandlers.requests.ExternalRequest;
import com.renratro.solutohome.telemetry.collectionservice.TelemetryCollectionAndSending;
import com.renratro.telemetrycollection.entities.TelemetryType;

import java.util.ArrayList;

@Deprecated
public class CollectTelemetryExternalRequestHandler implements ExternalRequestHandler {

    private TelemetryCollectionAndSending mTelemetryCollectionAndSending;

    public CollectTelemetryExternalRequestHandler(TelemetryCollectionAndSending telemetryCollectionAndSending) {
        this.mTelemetryCollectionAndSending = telemetryCollectionAndSending;
    }

    @Override
    public boolean canHandle(String requestType) {
        return requestType.equals("CollectTelemetry");
    }

    @Override
    public void handle(ExternalRequest request, Context context) throws Exception {
        String type = getTelemetryType(request);
        collect(type, context);
    }

    private String getTelemetryType(ExternalRequest request) throws Exception {
        // Bundle.getString yields null when the key is absent, which becomes the checked exception
        // below and aborts handle before collect runs.
        String value = request.parameters.getString("TelemetryType");
        if (value == null) {
            throw new Exception("Request missing a required parameter TelemetryType");
        }
        return value;
    }

    private void collect(String telemetryType, Context context) {
        ArrayList<TelemetryType> telemetryTypes = new ArrayList<>();
        // A null result means the name has no matching TelemetryType.
        TelemetryType enumType = TelemetryType.getKeyByName(telemetryType);
        if (enumType == null) {
            // Unsupported telemetry types are ignored
            return;
        }
        telemetryTypes.add(enumType);
        // The list always holds exactly one type here.
        mTelemetryCollectionAndSending.collectAndSend(context, telemetryTypes);
    }
}
