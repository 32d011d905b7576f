package com.renratro.authentication;

import com.renratro.authentication.interfaces.PayloadStore;

import java.security.SecureRandom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Owns the pair of sync keys kept in the PayloadStore; callers read, create and rotate them only
 * through this class.
 */
public class AuthenticationPayload {

    private Logger mLogger = LoggerFactory.getLogger(AuthenticationPayload.class);
    private PayloadStore payloadStore;

    public AuthenticationPayload(PayloadStore payloadStore) {
        this.payloadStore = payloadStore;
    }

    /**
     * init and get the payload
     *
     * @return payload model
     * @throws Exception
     */
    public AuthenticationPayloadModel init() throws Exception {
        AuthenticationPayloadModel model;

        // An existing payload is returned as stored; keys are generated only on first use.
        if (payloadStore.exist()) {
            model = payloadStore.getPayload();
        }
        else {
            mLogger.debug("payload not exist, creating it");
            model = new AuthenticationPayloadModel();
            // Both keys come from SecureRandom so they cannot be predicted from earlier values.
            model.oldSyncKey = new SecureRandom().nextLong();
            model.newSyncKey = new SecureRandom().nextLong();

            payloadStore.setPayload(model);
        }

        return model;
    }

    /**
     * Get the current payload
     * @return payload model
     */
    public AuthenticationPayloadModel getPayload() {
        AuthenticationPayloadModel payload = payloadStore.getPayload();
        return payload;
    }

    /**
     * Replaces the old synckey with the new synckey and generates a new new synckey
     *
     * @throws Exception
     */
    public void refreshPayload() throws Exception {
        mLogger.debug("refreshing payload");
        AuthenticationPayloadModel payload = payloadStore.getPayload();
        // Rotation keeps exactly one previous key: for keys (A, B) the result is (B, fresh), and A
        // is lost.
        payload.oldSyncKey = payload.newSyncKey;
        payload.newSyncKey = new SecureRandom().nextLong();

        payloadStore.setPayload(payload);
    }
}
