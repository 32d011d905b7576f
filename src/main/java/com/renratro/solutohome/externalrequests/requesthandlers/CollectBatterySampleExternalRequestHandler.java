/*
 * Handles the "CollectBatterySample" external request by starting BatterySamplingService, ignoring
 * every request parameter.
 */
package com.renratro.solutohome.externalrequests.requesthandlers;

import android.content.Context;
import android.content.Intent;

import com.renratro.solutohome.externalrequests.ExternalRequestHandler;
import com.renratro.solutohome.externalrequests.requesthandlers.requests.ExternalRequest;
import com.renratro.solutohome.util.AppState;
import com.renratro.telemetrycollection.collectors.battery.samplescollection.BatterySamplingService;

@Deprecated
public class CollectBatterySampleExternalRequestHandler implements ExternalRequestHandler {

    public CollectBatterySampleExternalRequestHandler() {
    }

    @Override
    public boolean canHandle(String requestType) {
        // Exact, case-sensitive match; a null requestType throws NullPointerException rather than
        // returning false.
        return requestType.equals("CollectBatterySample");
    }

    @Override
    public void handle(ExternalRequest request, Context context) {
        // While the app is not in the foreground the request is dropped, with no error and no
        // retry.
        if (AppState.isAppOnForeground(context)) {
            context.startService(new Intent(context, BatterySamplingService.class));
        }
    }
}
