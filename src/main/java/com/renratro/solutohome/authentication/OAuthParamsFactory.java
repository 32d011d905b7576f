package com.renratro.solutohome.authentication;

import com.renratro.authentication.OAuthPasswordFlowParams;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.authentication.enums.OAuthTokenZone;
import com.renratro.solutohome.identity.DeviceIdProvider;

/**
 * Builds the password-flow parameters of a token zone: the device id is the app id, the client
 * settings come from the configuration and the device's private key signs the password.
 */
public class OAuthParamsFactory {
    private final ConfigurationSet mConfigurationSet;
    private final DeviceIdProvider mDeviceIdProvider;
    private final KeyStoreWrapper mKeyStoreWrapper;

    public OAuthParamsFactory(ConfigurationSet configurationSet, DeviceIdProvider deviceIdProvider, KeyStoreWrapper keyStoreWrapper) {
        mConfigurationSet = configurationSet;
        mDeviceIdProvider = deviceIdProvider;
        mKeyStoreWrapper = keyStoreWrapper;
    }

    public OAuthPasswordFlowParams create(OAuthTokenZone zone) throws Exception {
        String prefix = "oauth_" + zone.name().toLowerCase() + "_";

        OAuthPasswordFlowParams params = new OAuthPasswordFlowParams();
        params.appId = mDeviceIdProvider.get();
        params.oauthEndpoint = mConfigurationSet.getString(prefix + "endpoint", null);
        params.clientId = mConfigurationSet.getString(prefix + "clientid", null);
        params.clientSecret = mConfigurationSet.getString(prefix + "clientsecret", null);
        params.scope = mConfigurationSet.getString(prefix + "scope", null);
        params.privateKey = mKeyStoreWrapper.getPrivateKey();
        return params;
    }
}
