/*
 * Handler called with a message's data when it is a cancel request.
 */
package com.renratro.solutohome.gcm;

import android.os.Bundle;

public interface GcmCanceledRequestHandler {
    public void handleCanceledRequest(Bundle data);
}
