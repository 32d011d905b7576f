/*
 * Declares storage for an authentication payload model, with a setter that may throw and an
 * existence check.
 */
package com.renratro.authentication.interfaces;

import com.renratro.authentication.AuthenticationPayloadModel;

public interface PayloadStore {
    void setPayload(AuthenticationPayloadModel payloadModel) throws Exception;

    AuthenticationPayloadModel getPayload();

    Boolean exist();
}
