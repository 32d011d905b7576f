/*
 * Builds the configuration and country-detection objects: it chooses the static configuration
 * providers for the device, creates Retrofit clients for the configuration and country-code
 * services from string-resource base URLs, and assembles the country detector, country code
 * service, cache expiration checker and configuration set. Every method but
 * getLiveConfigurationProvider creates new objects per call; that one returns its argument.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.configuration.DefaultConfigurationSet;
import com.renratro.configuration.getter.ConfigurationGetter;
import com.renratro.configuration.providers.LiveConfigurationProvider;
import com.renratro.configuration.providers.StaticConfigurationProvider;
import com.renratro.permissions.DangerousPermissionsStateGetter;
import com.renratro.solutohome.R;
import com.renratro.solutohome.configuration.PartnerThemeManager;
import com.renratro.solutohome.configuration.StoredPartnerThemeManager;
import com.renratro.solutohome.configuration.persistence.CachedConfigurationExpiration;
import com.renratro.solutohome.configuration.persistence.CachedConfigurationProvider;
import com.renratro.solutohome.configuration.providers.EllipsisStaticConfigurationProvider;
import com.renratro.solutohome.configuration.providers.ResourceConfigurationProvider;
import com.renratro.solutohome.configuration.providers.server.ConfigurationApi;
import com.renratro.solutohome.configuration.providers.server.ServerConfigurationRequestParametersProvider;
import com.renratro.solutohome.identity.DeviceIdProvider;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.util.DefaultAsyncRunner;
import com.renratro.solutohome.util.location.CompositeCountryDetector;
import com.renratro.solutohome.util.location.CountryCodeApi;
import com.renratro.solutohome.util.location.CountryCodeService;
import com.renratro.solutohome.util.location.CountryDetector;
import com.renratro.solutohome.util.location.CountryDetectorByDefaultConfiguration;
import com.renratro.solutohome.util.location.CountryDetectorByIp;
import com.renratro.solutohome.util.location.CountryDetectorByLocation;
import com.renratro.solutohome.util.location.CountryDetectorBySim;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilder;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilderExtensions;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RestAdapter;

public class ConfigurationDiModule {
    /**
     * Returns a new list whose first entry is always the resource provider; the Ellipsis provider
     * is appended second only on matching devices, so the list holds one or two entries.
     */
    List<StaticConfigurationProvider> getConfigurationProviders(Context context, ResourceConfigurationProvider resourceConfigurationProvider, EllipsisStaticConfigurationProvider ellipsisConfigurationProvider) {
        ArrayList<StaticConfigurationProvider> providers = new ArrayList<>();

        providers.add(resourceConfigurationProvider);

        // Quanta-made devices get the extra Ellipsis overrides
        if (Build.MANUFACTURER.equalsIgnoreCase("quanta")) {
            providers.add(ellipsisConfigurationProvider);
        }

        return providers;
    }

    /**
     * Logging is attached under the ConfigurationApi logger before the endpoint is set and the
     * adapter built, and RestAdapter.create returns an implementation of the interface bound to
     * that endpoint.
     */
    ConfigurationApi getConfigurationApi(Context context, RestAdapterBuilder restAdapterBuilder) {
        RestAdapter.Builder builder = restAdapterBuilder.create();
        RestAdapterBuilderExtensions.setDefaultLogging(builder, LoggerFactory.getLogger(ConfigurationApi.class));
        RestAdapter restAdapter = builder
                .setEndpoint(context.getResources().getString(R.string.configurationService_baseurl))
                .build();
        return restAdapter.create(ConfigurationApi.class);
    }

    ServerConfigurationRequestParametersProvider getServerConfigurationRequestParametersProvider(Context context, DeviceIdProvider deviceIdProvider, CountryCodeService countryCodeService, PartnerThemeManager partnerThemeManager) {
        return new ServerConfigurationRequestParametersProvider(context, deviceIdProvider, countryCodeService, partnerThemeManager);
    }

    /**
     * The refresh interval prefers the set's configuration_refresh_interval_minutes value, with
     * the resource default passed to getInt as fallback; the post-request wait always comes from
     * its resource. If the set holds 30 for that key, 30 is used whatever the default. Both are
     * ints read once here, so a later configuration change does not reach a checker already built.
     */
    CachedConfigurationExpiration getConfigurationExpirationChecker(Context context, AppStorage appStorage, ConfigurationSet configurationSet) {
        int default_configuration_refresh_interval_minutes = context.getResources().getInteger(R.integer.configuration_refresh_interval_minutes_default);
        int time_to_wait_after_requesting_configuration_from_server_in_minutes = context.getResources().getInteger(R.integer.time_to_wait_after_requesting_configuration_from_server_in_minutes);
        return new CachedConfigurationExpiration(appStorage, configurationSet.getInt("configuration_refresh_interval_minutes", default_configuration_refresh_interval_minutes), time_to_wait_after_requesting_configuration_from_server_in_minutes);
    }

    /**
     * Same construction as getConfigurationApi, but with the locationservice_baseurl endpoint and
     * a CountryCodeApi logger.
     */
    CountryCodeApi getCountryCodeApi(Context context, RestAdapterBuilder restAdapterBuilder) {
        Logger logger = LoggerFactory.getLogger(CountryCodeApi.class);

        RestAdapter.Builder builder = restAdapterBuilder.create();
        RestAdapterBuilderExtensions.setDefaultLogging(builder, logger);
        RestAdapter restAdapter = builder
                .setEndpoint(context.getResources().getString(R.string.locationservice_baseurl))
                .build();
        return restAdapter.create(CountryCodeApi.class);
    }

    /**
     * Pairs the injected detector with a fallback built from the configuration set, and gives each
     * service its own new DefaultAsyncRunner.
     */
    CountryCodeService provideCountryCodeService(ConfigurationSet configurationSet, CountryDetector countryDetector, AppStorage appStorage) {
        CountryDetectorByDefaultConfiguration countryDetectorByDefaultConfiguration = new CountryDetectorByDefaultConfiguration(configurationSet);
        return new CountryCodeService(appStorage, countryDetector, countryDetectorByDefaultConfiguration, new DefaultAsyncRunner());
    }

    /**
     * Detectors sit in a fixed array order, SIM, IP, then location; the IP detector holds
     * CountryCodeApi only as a Lazy, so that REST client is not built until it first calls get.
     */
    CountryDetector provideCountryDetector(Context context, TelephonyManager telephonyManager, LocationManager locationManager, DangerousPermissionsStateGetter dangerousPermissionsStateGetter, Lazy<CountryCodeApi> countryCodeApi) {
        return new CompositeCountryDetector(new CountryDetector[]{
                new CountryDetectorBySim(telephonyManager),
                new CountryDetectorByIp(countryCodeApi),
                new CountryDetectorByLocation(locationManager, new Geocoder(context), dangerousPermissionsStateGetter)
        });
    }

    /**
     * Protected so a subclass can replace the ConfigurationSet it returns.
     */
    protected ConfigurationSet provideConfigurationSet(ConfigurationGetter configurationGetter) {
        return new DefaultConfigurationSet(configurationGetter);
    }

    /**
     * Binds PartnerThemeManager to a new StoredPartnerThemeManager built on the Context.
     */
    PartnerThemeManager providePartnerBrandIdManager(Context context) {
        return new StoredPartnerThemeManager(context);
    }

    /**
     * Returns the instance it receives, so a LiveConfigurationProvider request shares that cached
     * provider.
     */
    LiveConfigurationProvider getLiveConfigurationProvider(CachedConfigurationProvider cachedConfigurationProvider) {
        return cachedConfigurationProvider;
    }
}
