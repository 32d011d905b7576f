/*
 * Handler called with the data of a current, correctly addressed, non-cancel message.
 */
package com.renratro.solutohome.gcm;

import android.os.Bundle;

public interface GcmRequestHandler {
    public void handleRequest(Bundle data);
}
