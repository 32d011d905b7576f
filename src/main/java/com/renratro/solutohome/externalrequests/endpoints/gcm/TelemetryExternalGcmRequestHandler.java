/*
 * Receives a push message bundle, converts it to an ExternalRequest and forwards it with the
 * stored Context to the facade for dispatch.
 */
package com.renratro.solutohome.externalrequests.endpoints.gcm;

import android.content.Context;
import android.os.Bundle;

import com.renratro.solutohome.externalrequests.ExternalRequestsFacade;
import com.renratro.solutohome.externalrequests.requesthandlers.requests.ExternalRequest;
import com.renratro.solutohome.gcm.GcmRequestHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TelemetryExternalGcmRequestHandler implements GcmRequestHandler {

    private static final Logger logger = LoggerFactory.getLogger(TelemetryExternalGcmRequestHandler.class);
    private ExternalRequestsFacade mExternalRequestsFacade;
    private Context mContext;

    public TelemetryExternalGcmRequestHandler(ExternalRequestsFacade externalRequestsFacade, Context context) {
        mExternalRequestsFacade = externalRequestsFacade;
        mContext = context;
    }

    @Override
    public void handleRequest(Bundle bundle) {
        logger.info("TelemetryExternalGcmRequestHandler received");
        // A new mapper is made per message; mapping errors such as an unknown action are not
        // caught here and reach whoever called handleRequest, while handler errors are absorbed
        // inside the facade.
        ExternalRequest mappedRequest = new GcmToExternalRequestMapper().map(bundle);
        mExternalRequestsFacade.processRequest(mContext, mappedRequest);
    }
}
