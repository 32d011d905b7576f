package com.renratro.solutohome.configuration.providers;

import android.content.Context;
import android.content.res.Resources;

import com.renratro.configuration.providers.StaticConfigurationProvider;
import com.renratro.solutohome.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The configuration defaults shipped with the app as resources: the values the app needs before
 * the server has sent any (service locations and the OAuth settings). Keys are lower case, as the
 * configuration readers look them up.
 */
public class ResourceConfigurationProvider implements StaticConfigurationProvider {

    private Context appContext;

    public ResourceConfigurationProvider(final Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public Map<String, String> get() {
        Resources resources = appContext.getResources();
        Map<String, String> defaults = new HashMap<>();

        defaults.put("deviceregistrationapi_baseurl", resources.getString(R.string.deviceregistrationapi_baseurl));
        defaults.put("monitorapi_baseurl", resources.getString(R.string.monitorapi_baseurl));
        defaults.put("loggingapibaseurl", resources.getString(R.string.loggingapibaseurl));
        defaults.put("analyticslistener_baseurl", resources.getString(R.string.analyticslistener_baseurl));
        defaults.put("authenticationapi_baseurl", resources.getString(R.string.authenticationapi_baseurl));

        defaults.put("oauth_red_endpoint", resources.getString(R.string.oauth_red_endpoint));
        defaults.put("oauth_red_clientid", resources.getString(R.string.oauth_red_clientid));
        defaults.put("oauth_red_clientsecret", resources.getString(R.string.oauth_red_clientsecret));
        defaults.put("oauth_red_scope", resources.getString(R.string.oauth_red_scope));

        return defaults;
    }
}
