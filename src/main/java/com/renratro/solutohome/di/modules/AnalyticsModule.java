/*
 * Wires the analytics pipeline for dependency injection. Events reach an AnalyticsProxy, then a
 * dispatcher built from DefaultAnalyticsDispatcher and every AnalyticsContextFilter collected into
 * one multibound set, and finally a writer picked from two configuration flags. Each @IntoSet
 * method adds one filter under a field name and supplies its value through getValue(), such as
 * device model, locale, carrier, build flags or the current time. Most device and app facts are
 * wrapped in BaseAnalyticsFilterCacheDecorator. The time, timeline, device-id, carrier-brand,
 * OS-type, source and interface filters are returned unwrapped.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsContextFilter;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.analytics.AnalyticsWriter;
import com.renratro.analytics.DefaultAnalyticsDispatcher;
import com.renratro.analytics.filters.BaseAnalyticsFilterCacheDecorator;
import com.renratro.analytics.filters.ExtraDataFilter;
import com.renratro.analytics.filters.IdentityProviderFilter;
import com.renratro.analytics.filters.MetaDataFilter;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.LocaleSupportProxy;
import com.renratro.solutohome.R;
import com.renratro.solutohome.analytics.AnalyticEventsCache;
import com.renratro.solutohome.analytics.AnalyticEventsDictionaryCache;
import com.renratro.solutohome.analytics.AnalyticsListenerApi;
import com.renratro.solutohome.analytics.AnalyticsListenerApiWriter;
import com.renratro.solutohome.analytics.AnalyticsProxy;
import com.renratro.solutohome.analytics.FallbackAnalyticsWriter;
import com.renratro.solutohome.analytics.JobAnalyticsWriter;
import com.renratro.solutohome.configuration.PartnerThemeManager;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.telephony.SimInfoProvider;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilder;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilderExtensions;
import com.renratro.telemetrycollection.collectors.locale.LocaleInfoProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

@Module
public class AnalyticsModule
{
    /**
     * Configuration key checked first in provideAnalyticsWriter; when true it wins over
     * PERSIST_JOB_SEVICE and selects the fallback writer.
     */
    private static final String PERSIST_FALLBACK = "PersistAnalyticsOnlyIfFirstAttemptFailed";
    /**
     * Consulted only when PERSIST_FALLBACK is false, with a default of true, so when neither key
     * is set events go to the job writer.
     */
    private static final String PERSIST_JOB_SEVICE = "PersistAnalytics";
    /**
     * Two-digit day, two-digit month, four-digit year, then 24-hour time with three-digit
     * milliseconds; the Time and LocalTime filters share it and differ only in time zone.
     */
    private final String SERVER_TIME_FORMAT = "dd/MM/yyyy HH:mm:ss.SSS";

    /**
     * Receives the dispatcher that provideAnalyticsDispatcher assembles with the filter set, so
     * the proxy sits in front of the filtered pipeline.
     */
    @Provides
    AnalyticsProxy provideBridgeAnalytics(AnalyticsDispatcher analyticsDispatcher)
    {
        return new AnalyticsProxy(analyticsDispatcher);
    }

    /**
     * Builds the REST client in three steps: default logging, then the endpoint read from the
     * analyticslistener_baseurl configuration entry, then the AnalyticsListenerApi interface bound
     * to the built adapter.
     */
    @Provides
    AnalyticsListenerApi provideAnalyticsListenerApi(ConfigurationSet configurationSet, RestAdapterBuilder restAdapterBuilder)
    {
        // The logger is keyed to the API interface, so this client's request logs appear under
        // that name.
        Logger logger = LoggerFactory.getLogger(AnalyticsListenerApi.class);

        return RestAdapterBuilderExtensions.setDefaultLogging(restAdapterBuilder.create(), logger).
                setEndpoint(configurationSet.getString("analyticslistener_baseurl", "")).
                build().create(AnalyticsListenerApi.class);
    }

    /**
     * Picks the writer in a fixed order. PERSIST_FALLBACK true returns a FallbackAnalyticsWriter
     * over both writers, whatever the second flag says. Otherwise PERSIST_JOB_SEVICE, default
     * true, returns the job writer, and only an explicit false returns the direct API writer.
     * Example: fallback unset and job service set to false yields analyticsListenerApiWriter.
     */
    @Provides
    AnalyticsWriter provideAnalyticsWriter(ConfigurationSet configurationSet, AnalyticsListenerApiWriter analyticsListenerApiWriter, JobAnalyticsWriter jobAnalyticsWriter)
    {
        if (configurationSet.getBoolean(PERSIST_FALLBACK, false))
        {
            return new FallbackAnalyticsWriter(analyticsListenerApiWriter, jobAnalyticsWriter);
        }

        if (configurationSet.getBoolean(PERSIST_JOB_SEVICE, true))
        {
            return jobAnalyticsWriter;
        }
        else
        {
            return analyticsListenerApiWriter;
        }
    }

    /**
     * Unscoped, so each injection gets a new AnalyticEventsDictionaryCache.
     */
    @Provides
    AnalyticEventsCache provideAnalyticsEventCache()
    {
        return new AnalyticEventsDictionaryCache();
    }

    @Provides
    AnalyticsDispatcher provideAnalyticsDispatcher(DefaultAnalyticsDispatcher defaultAnalyticsDispatcher, Set<AnalyticsContextFilter> filters)
    {
        return AnalyticsBuilder.from(defaultAnalyticsDispatcher)
                .withFilters(filters)
                .build();
    }

    /**
     * The only IdentityProviderFilter here. It reads the deviceId entry from AppStorage on each
     * getValue call, passes null as the fallback, and is not cache-wrapped.
     */
    @Provides
    @IntoSet
    AnalyticsContextFilter provideDeviceIDFilter(final AppStorage appStorage)
    {
        return new IdentityProviderFilter("DeviceId")
        {
            @Override
            protected String getValue() throws Throwable
            {
                return appStorage.get("deviceId", null);
            }
        };
    }

    @Provides
    @IntoSet
    AnalyticsContextFilter provideTimeFilter()
    {
        return new ExtraDataFilter("Time")
        {
            @Override
            protected Object getValue() throws Throwable
            {
                // A new SimpleDateFormat on each call, because SimpleDateFormat is not thread-safe
                // and a shared instance could corrupt concurrent formatting.
                SimpleDateFormat sdf = new SimpleDateFormat(SERVER_TIME_FORMAT);
                // Pinning UTC is what separates Time from LocalTime, which formats the same
                // instant in the default zone.
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                return sdf.format(new Date());
            }
        };
    }

    /**
     * Reads timeline_enabled from configuration on every getValue call, defaulting to false, so a
     * changed setting shows up without rebuilding the filter.
     */
    @Provides
    @IntoSet
    AnalyticsContextFilter provideTimelineEnabled(final ConfigurationSet configurationSet)
    {
        return new ExtraDataFilter("Timeline_Enabled")
        {
            @Override
            protected Object getValue() throws Throwable
            {
                return configurationSet.getBoolean("timeline_enabled", false);
            }
        };
    }

    @Provides
    @IntoSet
    AnalyticsContextFilter provideLocalTimeFilter()
    {
        return new ExtraDataFilter("LocalTime")
        {
            @Override
            protected Object getValue() throws Throwable
            {
                // No zone is set, so the JVM default applies. Example: in a zone two hours ahead
                // of UTC, LocalTime reads two hours later than Time for the same moment.
                SimpleDateFormat sdf = new SimpleDateFormat(SERVER_TIME_FORMAT);
                return sdf.format(new Date());
            }
        };
    }

    /**
     * CarrierName carries the partner brand id from PartnerThemeManager, not the network;
     * SimCarrier below holds the network operator name.
     */
    @Provides
    @IntoSet
    AnalyticsContextFilter provideCarrierNameFilter(final PartnerThemeManager partnerThemeManager)
    {
        return new ExtraDataFilter("CarrierName")
        {
            @Override
            protected Object getValue() throws Throwable
            {
                return partnerThemeManager.getPartnerBrandId();
            }
        };
    }

    /**
     * OS release string from Build.VERSION.RELEASE, cache-wrapped like the other device facts that
     * follow.
     */
    @Provides
    @IntoSet
    AnalyticsContextFilter provideDeviceOSVersionFilter()
    {
        return new BaseAnalyticsFilterCacheDecorator<>(new ExtraDataFilter("DeviceOsVersion")
        {
            @Override
            protected Object getValue() throws Throwable
            {
                return Build.VERSION.RELEASE;
            }
        });
    }

    @Provides
    @IntoSet
    AnalyticsContextFilter provideDeviceOSTypeFilter()
    {
        // Constant value, left unwrapped.
        return new ExtraDataFilter("DeviceOsType")
        {
            @Override
            protected Object getValue() throws Throwable
            {
                return "Android";
            }
        };
    }

    @Provides
    @IntoSet
    AnalyticsContextFilter provideDeviceVendorFilter()
    {
        return new BaseAnalyticsFilterCacheDecorator<>(new ExtraDataFilter("DeviceVendor")
        {
            @Override
            protected Object getValue() throws Throwable
            {
                return Build.MANUFACTURER;
            }
        });
    }

    @Provides
    @IntoSet
    AnalyticsContextFilter provideDeviceModelFilter()
    {
        return new BaseAnalyticsFilterCacheDecorator<>(new ExtraDataFilter("DeviceModel")
        {
            @Override
            protected Object getValue() throws Throwable
            {
                return Build.MODEL;
            }
        });
    }

    @Provides
    @IntoSet
    AnalyticsContextFilter provideAppVersionFilter()
    {
        // The version is a string literal rather than a value read from the package, so changing
        // the app's build version leaves this field as it is.
        return new BaseAnalyticsFilterCacheDecorator<>(new ExtraDataFilter("AppVersion")
        {
            @Override
            protected Object getValue() throws Throwable
            {
                return "5.156.0";
            }
        });
    }

    @Provides
    @IntoSet
    AnalyticsContextFilter provideBundleIdFilter()
    {
        // Likewise a literal, independent of the installed package name.
        return new BaseAnalyticsFilterCacheDecorator<>(new ExtraDataFilter("BundleId")
        {
            @Override
            protected Object getValue() throws Throwable
            {
                return "com.renratro.solutohome.tracfone";
            }
        });
    }

    @Provides
    @IntoSet
    AnalyticsContextFilter provideFormFactorFilter(final Context appContext)
    {
        return new BaseAnalyticsFilterCacheDecorator<>(new ExtraDataFilter("FormFactor")
        {
            @Override
            protected Object getValue() throws Throwable
            {
                // isTablet is a boolean resource, so its value follows the resource configuration
                // Android picks for the device: true yields Tablet, false Mobile.
                return appContext.getResources().getBoolean(R.bool.isTablet) ? "Tablet" : "Mobile";
            }
        });
    }

    @Provides
    @IntoSet
    AnalyticsContextFilter provideSimCarrierFilter(final Context appContext)
    {
        return new BaseAnalyticsFilterCacheDecorator<>(new ExtraDataFilter("SimCarrier")
        {
            @Override
            protected Object getValue() throws Throwable
            {
                // getSystemService may return null, and a null operator name is not replaced, so
                // in either case SimCarrier is null.
                TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null)
                {
                    String carrierName = telephonyManager.getNetworkOperatorName();
                    if (carrierName != null)
                    {
                        return carrierName;
                    }
                }
                return null;
            }
        });
    }

    @Provides
    @IntoSet
    AnalyticsContextFilter provideSIMFilter(final SimInfoProvider simInfoProvider)
    {
        return new BaseAnalyticsFilterCacheDecorator<>(new ExtraDataFilter("SimCompatible")
        {
            @Override
            protected Object getValue() throws Throwable
            {
                // Turns SimInfoProvider's hardware check into the strings Yes or No.
                return simInfoProvider.hasSimHardwareSupport() ? "Yes" : "No";
            }
        });
    }

    @Provides
    @IntoSet
    AnalyticsContextFilter provideIsAutomaticTestsFilter(final Context appContext)
    {
        return new BaseAnalyticsFilterCacheDecorator<>(new ExtraDataFilter("IsAutomaticTests")
        {
            @Override
            protected Object getValue() throws Throwable
            {
                // A Boolean from masking the application flags with FLAG_DEBUGGABLE: any flags
                // value with that bit set gives true, whatever the other bits hold.
                return (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
        });
    }

    @Provides
    @IntoSet
    AnalyticsContextFilter provideAgentLocaleFilter(final LocaleSupportProxy localeSupportProxy)
    {
        return new BaseAnalyticsFilterCacheDecorator<>(new ExtraDataFilter("AgentLocale")
        {
            @Override
            protected Object getValue() throws Throwable
            {
                // Agent locale comes from LocaleSupportProxy, whereas DeviceLocale below comes
                // from LocaleInfoProvider.
                return localeSupportProxy.getAgentLocale();
            }
        });
    }

    @Provides
    @IntoSet
    AnalyticsContextFilter provideDeviceLocaleFilter(final LocaleInfoProvider localeInfoProvider)
    {
        return new BaseAnalyticsFilterCacheDecorator<>(new ExtraDataFilter("DeviceLocale")
        {
            @Override
            protected Object getValue() throws Throwable
            {
                return localeInfoProvider.getLocale();
            }
        });
    }

    @Provides
    @IntoSet
    AnalyticsContextFilter provideSourceFilter()
    {
        // The only MetaDataFilter in this module; DeviceOsType returns the same constant but
        // through ExtraDataFilter.
        return new MetaDataFilter("Source")
        {
            @Override
            protected Object getValue() throws Throwable
            {
                return "Android";
            }
        };
    }

    @Provides
    @IntoSet
    AnalyticsContextFilter provideInterfaceFilter()
    {
        // Constant tag, left unwrapped.
        return new ExtraDataFilter("Interface")
        {
            @Override
            protected Object getValue() throws Throwable
            {
                return "App";
            }
        };
    }
}
