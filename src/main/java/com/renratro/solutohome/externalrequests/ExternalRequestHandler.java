/*
 * Contract for a handler that says whether it accepts an action name and then processes the
 * matching request with an Android Context.
 */
package com.renratro.solutohome.externalrequests;

import android.content.Context;

import com.renratro.solutohome.externalrequests.requesthandlers.requests.ExternalRequest;

public interface ExternalRequestHandler {
    boolean canHandle(String action);

    void handle(ExternalRequest request, Context context) throws Exception;

}
