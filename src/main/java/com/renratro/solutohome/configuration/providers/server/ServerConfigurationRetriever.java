/*
 * Sends configuration requests to the server API with a query map that is built fresh for each
 * call. The map combines the request-parameter provider's values with the OS name, the
 * manufacturer, the OS release and a fixed agent version. The API is held as a Dagger Lazy, so it
 * is first obtained when one of the two request methods runs, not when the retriever is
 * constructed.
 */
package com.renratro.solutohome.configuration.providers.server;

import android.os.Build;

import dagger.Lazy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ServerConfigurationRetriever {
    private Lazy<ConfigurationApi> mConfigurationApi;
    private ServerConfigurationRequestParametersProvider mServerConfigurationRequestParametersProvider;

    public ServerConfigurationRetriever(Lazy<ConfigurationApi> configurationApi,
                                        ServerConfigurationRequestParametersProvider serverConfigurationRequestParametersProvider) {
        mConfigurationApi = configurationApi;
        mServerConfigurationRequestParametersProvider = serverConfigurationRequestParametersProvider;
    }

    public Observable<String> getTimelineEnabledConfiguration() {
        // The query map is built now, at call time. The HTTP request itself runs only when the
        // returned observable is subscribed.
        return mConfigurationApi.get().getTimelineEnabledConfiguration(getAgentParametersForConfigurationRequest());
    }

    public Observable<Map<String, String>> getAllConfigurations() {
        return mConfigurationApi.get().getAllConfigurations(getAgentParametersForConfigurationRequest());
    }

    /**
     * The provider is read again on every call, so a changed device ID or country code is picked
     * up by the next request.
     */
    private Map<String, String> getAgentParametersForConfigurationRequest() {
        ServerConfigurationRequestParameters requestParameters = mServerConfigurationRequestParametersProvider.getParameters();

        Map<String, String> parameters = new HashMap<>();
        parameters.put("deviceId", requestParameters.DeviceId);
        parameters.put("partnerBrandId", requestParameters.PartnerBrandId);
        parameters.put("deviceOsType", "Android");
        parameters.put("deviceVendor", Build.MANUFACTURER);
        parameters.put("deviceType", requestParameters.DeviceType);
        parameters.put("agentVersion", "5.156.0");
        parameters.put("deviceOsVersion", Build.VERSION.RELEASE);
        parameters.put("countryCode", requestParameters.CountryCode);
        parameters.put("language", requestParameters.Language);

        return parameters;
    }
}
