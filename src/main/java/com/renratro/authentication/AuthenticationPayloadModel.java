/*
 * Holds the previous and current sync keys that are serialized into the signed password; the
 * no-argument constructor leaves both null.
 */
package com.renratro.authentication;

public class AuthenticationPayloadModel {

    public Long oldSyncKey;
    public Long newSyncKey;

    public AuthenticationPayloadModel(Long oldSyncKey, Long newSyncKey) {
        this.oldSyncKey = oldSyncKey;
        this.newSyncKey = newSyncKey;
    }

    public AuthenticationPayloadModel() {
    }
}
