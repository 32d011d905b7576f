/*
 * Plain mutable holder pairing a request type name with its Bundle of parameters, as read by the
 * request handlers.
 */
package com.renratro.solutohome.externalrequests.requesthandlers.requests;

import android.os.Bundle;

public class ExternalRequest {

    public ExternalRequest(String type, Bundle parameters) {
        this.type = type;
        this.parameters = parameters;
    }

    public String type;
    public Bundle parameters;
}
