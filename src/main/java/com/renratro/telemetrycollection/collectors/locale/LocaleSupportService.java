/*
 * Chooses the agent locale by matching the device locale against a comma-separated list of
 * supported languages. getAgentLocale() with no arguments reads "partner_supported_languages" and
 * "default_language" from configuration. It then applies the choice through
 * LocaleInfoProvider.setLocale, while the two-argument form only computes it.
 */
package com.renratro.telemetrycollection.collectors.locale;

import com.renratro.configuration.ConfigurationSet;

import java.util.Arrays;

public class LocaleSupportService {

    private final ConfigurationSet mConfigurationSet;
    private final LocaleInfoProvider mLocaleInfoProvider;

    public LocaleSupportService(ConfigurationSet configurationSet, LocaleInfoProvider localeInfoProvider) {
        mConfigurationSet = configurationSet;
        mLocaleInfoProvider = localeInfoProvider;
    }

    public String getAgentLocale() {
        String supportedLanguages = mConfigurationSet.getString("partner_supported_languages", "");
        String defaultLocale = mConfigurationSet.getString("default_language", "en_US");
        String agentLocale = calculateAgentLocale(supportedLanguages, defaultLocale);
        mLocaleInfoProvider.setLocale(agentLocale);
        return agentLocale;
    }

    public String getAgentLocale(String supportedLanguages, String defaultLocale) {
        return calculateAgentLocale(supportedLanguages, defaultLocale);
    }

    /**
     * Tries the full locale first, then the bare language, then the default: with device en_GB and
     * list "fr,en", en_GB fails and "en" is returned.
     */
    private String calculateAgentLocale(String supportedLanguages, String defaultLocale) {
        String lang = mLocaleInfoProvider.getLocaleLanguage();
        String locale = mLocaleInfoProvider.getLocale();

        // The literal "default" is mapped to en_US before it can be returned.
        if (defaultLocale.equals("default")) {
            defaultLocale = "en_US";
        }
        // Matching is exact and case-sensitive against the split pieces, so "fr, en" yields " en",
        // which never equals "en".
        if (Arrays.asList(supportedLanguages.split(",")).contains(locale)) {
            return locale;
        }

        if (Arrays.asList(supportedLanguages.split(",")).contains(lang)) {
            return lang;
        }

        return defaultLocale;

    }
}
