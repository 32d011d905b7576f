/*
 * Answers a push request that names configuration keys. It looks up each key in ConfigurationSet
 * and sends the key/value pairs, tagged with the request identifier, as one telemetry record under
 * the device id. The call blocks until the telemetry send produces its first result.
 */
package com.renratro.solutohome.configuration.collect;

import android.os.Bundle;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.gcm.GcmRequestHandler;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.telemetry.TelemetryListenerApi;
import com.renratro.telemetrycollection.entities.agentConfigurations.AgentConfiguration;
import com.renratro.telemetrycollection.entities.agentConfigurations.AgentConfigurationsTelemetry;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.inject.Inject;

public class CollectAgentConfigurationsHandler implements GcmRequestHandler {
    /**
     * The pattern ends in a numeric zone offset such as +0200, which is used for the telemetry
     * timestamp.
     */
    final static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    @Inject ConfigurationSet mConfigurationSet;
    @Inject AppStorage mAppStorage;
    @Inject TelemetryListenerApi mTelemetryListenerApi;

    @Inject
    CollectAgentConfigurationsHandler()
    {
    }

    @Override
    public void handleRequest(Bundle data) {
        // The request arrives as JSON in the Data extra, and Gson maps its RequestIdentifier and
        // Keys fields onto ConfigurationKeysRequest.
        String requestJson = data.getString("Data");
        ConfigurationKeysRequest configurationKeysRequest = new Gson().fromJson(requestJson, ConfigurationKeysRequest.class);

        AgentConfigurationsTelemetry agentConfigurationsTelemetry = new AgentConfigurationsTelemetry();
        agentConfigurationsTelemetry.RequestIdentifier = configurationKeysRequest.RequestIdentifier;
        for(String key : configurationKeysRequest.Keys) {
            AgentConfiguration agentConfiguration = new AgentConfiguration();
            agentConfiguration.ConfigurationKey = key;
            // A key with no stored value is still reported, with a null value.
            agentConfiguration.ConfigurationValue = mConfigurationSet.getString(key, null);
            agentConfigurationsTelemetry.agentConfigurations.add(agentConfiguration);
        }

        final String userId = mAppStorage.get("deviceId", null);
        // toBlocking().first() makes handleRequest wait until the send emits. The record kind is
        // the telemetry key type, lower-cased.
        mTelemetryListenerApi.sendSingle(userId, agentConfigurationsTelemetry.getTelemetryKeyType().toString().toLowerCase(), agentConfigurationsTelemetry, dateFormat.format(agentConfigurationsTelemetry.AgentTimestamp)).toBlocking().first();
    }
}
