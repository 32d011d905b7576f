/*
 * Handler called with a message's data when its expiration time has passed.
 */
package com.renratro.solutohome.gcm;

import android.os.Bundle;

public interface GcmExpiredRequestHandler {
    public void handleExpiredRequest(Bundle data);
}
