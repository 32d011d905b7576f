package com.renratro.solutohome.configuration;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.configuration.ConfigurationStream;
import com.renratro.configuration.getter.ConfigurationGetter;
import com.renratro.solutohome.configuration.persistence.CachedConfigurationProvider;
import com.renratro.solutohome.configuration.refresh.ConfigurationRefresher;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * Single injected entry point over the configuration stream, set, getter, cached provider and
 * refresher, so callers depend on one type.
 */
public class ConfigurationProxy {
    private CachedConfigurationProvider mCachedConfigurationProvider;
    private ConfigurationStream mConfigurationStream;
    private ConfigurationSet mConfigurationSet;
    private ConfigurationGetter mConfigurationGetter;
    private ConfigurationRefresher mConfigurationRefresher;

    @Inject
    public ConfigurationProxy(CachedConfigurationProvider cachedConfigurationProvider, ConfigurationStream configurationStream, ConfigurationSet configurationSet, ConfigurationGetter configurationGetter, ConfigurationRefresher configurationRefresher)
    {
        mCachedConfigurationProvider = cachedConfigurationProvider;
        mConfigurationStream = configurationStream;
        mConfigurationSet = configurationSet;
        mConfigurationGetter = configurationGetter;
        mConfigurationRefresher = configurationRefresher;
    }

    /**
     * Listens for configuration updates.  Notifies subscribers when configurations are updated.
     */
    public Observable<Map<String, String>> onConfigurationUpdated()
    {
        return mConfigurationGetter.get();
    }

    /**
     * Gets configuration string value.  If no configuration has been saved, the supplied default value is returned
     * @param key configuration key
     * @param defaultValue default value to return if there is no saved configuration value for {@code key}
     * @return configuration value for the supplied {@code key}
     */
    public Observable<String> getString(String key, String defaultValue)
    {
        // startWith emits defaultValue first to every subscriber; a stored value arrives as a
        // later emission rather than replacing it.
        return mConfigurationStream.getString(key).startWith(defaultValue);
    }

    /**
     * Gets configuration string value immediately.  If no configuration has been saved, returns null
     * @param key configuration key
     * @return configuration value for the supplied {@code key}
     */
    public String getConfigurationValue(String key)
    {
        // A missing key yields null, so callers must handle null.
        return mConfigurationSet.getString(key, null);
    }

    /**
     * Sets a configuration value in local storage
     */
    public void setLocalConfigurationValue(String key, String value)
    {
        // The key is lower-cased to match ConfigurationStorage.putAll, which lower-cases server
        // keys, so one lower-case lookup finds local and server values alike.
        mCachedConfigurationProvider.refresh(key.toLowerCase(), value);
    }

    public void forceRefresh()
    {
        // Nothing is returned to the caller here.
        mConfigurationRefresher.forceRefreshAsync();
    }
}
