/*
 * Lets external endpoints read configuration values as strings and start a configuration refresh.
 */
package com.renratro.solutohome.externalrequests.endpoints.services;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.configuration.refresh.ConfigurationRefresher;

public class ConfigurationController {
    private final ConfigurationSet configurationSet;
    private final ConfigurationRefresher configurationRefresher;

    public ConfigurationController(ConfigurationSet configurationSet, ConfigurationRefresher configurationRefresher) {
        this.configurationSet = configurationSet;
        this.configurationRefresher = configurationRefresher;
    }

    public String get(String key){
        // Passes an empty string as the default argument for a key with no value.
        return configurationSet.getString(key,"");
    }

    public void refresh(){
        // Only delegates to the refresher's forced refresh; whether a following get sees new
        // values depends on that call finishing.
        configurationRefresher.forceRefreshAsync();
    }
}
