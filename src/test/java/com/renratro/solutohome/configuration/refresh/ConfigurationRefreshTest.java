package com.renratro.solutohome.configuration.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renratro.solutohome.BackendTestEnvironment;
import com.renratro.solutohome.configuration.StoredPartnerThemeManager;
import com.renratro.solutohome.configuration.persistence.CachedConfigurationExpiration;
import com.renratro.solutohome.configuration.providers.server.ServerConfigurationRequestParametersProvider;
import com.renratro.solutohome.configuration.providers.server.ServerConfigurationRetriever;
import com.renratro.solutohome.di.modules.ConfigurationDiModule;
import com.renratro.solutohome.di.modules.ConfigurationDiModule_GetConfigurationApiFactory;
import com.renratro.solutohome.di.modules.ConfigurationDiModule_GetConfigurationExpirationCheckerFactory;
import com.renratro.solutohome.eventBus.EventBus;
import com.renratro.solutohome.eventBus.events.AgentConfigurationChangedEvent;
import com.renratro.solutohome.util.DefaultAsyncRunner;
import com.renratro.solutohome.util.location.CountryCodeService;
import com.renratro.solutohome.util.location.CountryDetectorByDefaultConfiguration;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigurationRefreshTest {
    private BackendTestEnvironment app;
    private final ConfigurationDiModule module = new ConfigurationDiModule();
    private ConfigurationRefresher refresher;
    private final EventBus eventBus = new EventBus();

    @Before
    public void setUp() throws Exception {
        app = new BackendTestEnvironment();
        CountryDetectorByDefaultConfiguration countryDetector = new CountryDetectorByDefaultConfiguration(app.configurationSet);
        ServerConfigurationRetriever retriever = new ServerConfigurationRetriever(
                ConfigurationDiModule_GetConfigurationApiFactory.create(module, () -> app.context, () -> app.restAdapterBuilder)::get,
                new ServerConfigurationRequestParametersProvider(app.context, app.deviceIdProvider,
                        new CountryCodeService(app.appStorage, countryDetector, countryDetector, new DefaultAsyncRunner()),
                        new StoredPartnerThemeManager(app.context)));
        refresher = new ConfigurationRefresher(retriever, app.cachedConfiguration, expiration(),
                app.configurationStorage, eventBus);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void refreshStoresAndEmitsTheServerSetThenWaitsUntilItExpires() {
        TestSubscriber<Map<String, String>> emitted = new TestSubscriber<>();
        app.cachedConfiguration.get().skip(1).subscribe(emitted);
        TestSubscriber<AgentConfigurationChangedEvent> changed = new TestSubscriber<>();
        eventBus.registerTo(AgentConfigurationChangedEvent.class).subscribe(changed);

        refresher.refreshAsync();
        emitted.awaitValueCount(1, 10, TimeUnit.SECONDS);

        // A key the server sends in mixed case is read at once, in any case.
        assertEquals("true", emitted.getOnNextEvents().get(0).get("mobile_telemetry_isenabled_default"));
        assertEquals("true", app.configurationSet.getString("Mobile_Telemetry_IsEnabled_Default", null));
        assertEquals("US", app.configurationStorage.get("default_country_code", null));
        assertEquals("US", changed.getOnNextEvents().get(0).getNewSet().get("default_country_code"));
        assertEquals("/api/v3/configuration/Agent/_", app.backend.exchanges().get(0).path);

        // Received just now: neither this process nor the next start asks again.
        refresher.refreshAsync();
        assertFalse(expiration().hasExpired());
        assertTrue(expiration().hasEverReceivedServerConfiguration());
        assertEquals(1, app.backend.exchanges().size());
    }

    @Test
    public void aSetOlderThanTheRefreshIntervalHasExpired() {
        app.appStorage.put("lastServerConfigurationReceivedAt", "2020-01-01 00-00");
        assertTrue(expiration().hasExpired());

        app.cachedConfiguration.refresh("configuration_refresh_interval_minutes", "99999999");
        assertFalse(expiration().hasExpired());
    }

    private CachedConfigurationExpiration expiration() {
        return ConfigurationDiModule_GetConfigurationExpirationCheckerFactory.create(module,
                () -> app.context, () -> app.appStorage, () -> app.configurationSet).get();
    }
}
