package com.renratro.telemetrycollection.collectors.locale;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.renratro.configuration.DefaultConfigurationSet;
import com.renratro.configuration.getter.ConfigurationGetter;
import com.renratro.configuration.providers.StaticConfigurationProvider;
import com.renratro.telemetrycollection.entities.locale.LocaleTelemetry;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocaleTelemetryCollectorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Locale originalLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(originalLocale);
    }

    private LocaleTelemetry collect(String supportedLanguages, String defaultLanguage) throws Exception {
        final Map<String, String> values = new HashMap<>();
        values.put("partner_supported_languages", supportedLanguages);
        values.put("default_language", defaultLanguage);
        StaticConfigurationProvider provider = () -> values;
        LocaleInfoProvider localeInfoProvider = new LocaleInfoProvider(context);
        LocaleTelemetryCollector collector = new LocaleTelemetryCollector(
                new LocaleSupportService(new DefaultConfigurationSet(new ConfigurationGetter(Collections.singletonList(provider), null)),
                        localeInfoProvider),
                localeInfoProvider);
        return (LocaleTelemetry) collector.collect().get(0);
    }

    @Test
    public void agentLocalePrefersTheFullLocaleThenTheLanguageAndIsAppliedToTheApp() throws Exception {
        Locale.setDefault(new Locale("fr", "CA"));

        LocaleTelemetry languageOnly = collect("en_US,fr", "en_US");
        assertEquals("fr", languageOnly.AgentLocale);
        assertEquals("fr_CA", languageOnly.DeviceLocale);
        assertEquals(new Locale("fr"), context.getResources().getConfiguration().locale);

        assertEquals("fr_CA", collect("fr,fr_CA", "en_US").AgentLocale);
        assertEquals(new Locale("fr", "CA"), context.getResources().getConfiguration().locale);
    }

    @Test
    public void unsupportedDeviceLocaleFallsBackToTheDefaultLanguage() throws Exception {
        Locale.setDefault(new Locale("de", "DE"));

        assertEquals("es_MX", collect("en_US,fr", "es_MX").AgentLocale);
        assertEquals("en_US", collect("en_US,fr", "default").AgentLocale);
    }
}
