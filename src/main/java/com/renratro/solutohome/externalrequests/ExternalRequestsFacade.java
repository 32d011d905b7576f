/*
 * Dispatches an external request to every registered handler whose canHandle accepts the request's
 * type string, passing along the caller's Context.
 */
package com.renratro.solutohome.externalrequests;

import android.content.Context;

import com.renratro.solutohome.externalrequests.requesthandlers.requests.ExternalRequest;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExternalRequestsFacade {
    private static final Logger logger = LoggerFactory.getLogger(ExternalRequestsFacade.class);
    private List<ExternalRequestHandler> mHandlersWithoutCallback;

    public ExternalRequestsFacade(List<ExternalRequestHandler> externalRequestsHandlersWithoutCallback) {
        mHandlersWithoutCallback = externalRequestsHandlersWithoutCallback;
    }

    public void processRequest(Context context, ExternalRequest request) {

        try {
            // Several handlers may match, and each runs in list order; one try surrounds the whole
            // loop, so a handler that throws stops the remaining handlers for that request.
            for (ExternalRequestHandler externalRequestHandler : mHandlersWithoutCallback) {
                if (externalRequestHandler.canHandle(request.type)) {
                    externalRequestHandler.handle(request, context);
                }
            }
        } catch (Exception e) {
            // Failures are only logged with the action name; the caller is not told the request
            // failed.
            logger.warn( String.format("Failed processing external request, action: %s", request.type), e);
        }
    }
}
