/*
 * Handles a push request by forcing a full configuration refresh, which skips the expiration
 * check, and then publishing "RefreshConfigurationNotificationReceived" with an empty data map.
 * The bundle's contents are not read. This handler uses the string-keyed event bus from the
 * solutohome package, not the typed bus that the refresher uses.
 */
package com.renratro.solutohome.configuration.refresh;

import android.os.Bundle;

import com.renratro.solutohome.EventBus;
import com.renratro.solutohome.gcm.GcmRequestHandler;

import java.util.HashMap;

public class RefreshConfigurationNotificationHandler implements GcmRequestHandler {
    private final ConfigurationRefresher mConfigurationRefresher;
    private EventBus mEventBus;

    public RefreshConfigurationNotificationHandler(ConfigurationRefresher configurationRefresher,
                                                    EventBus eventBus) {
        mConfigurationRefresher = configurationRefresher;
        mEventBus = eventBus;
    }

    @Override
    public void handleRequest(Bundle data) {
        mConfigurationRefresher.forceRefreshAsync();
        // forceRefreshAsync reports no completion, so this event marks that the push was received,
        // not that the refresh has finished.
        mEventBus.publish("RefreshConfigurationNotificationReceived", new HashMap<String, Object>());
    }
}
