/*
 * Reads the default locale's language and country, and can push a chosen locale into the
 * application's resource configuration. getLocale() joins language and country with an underscore,
 * and setLocale() parses that same form back.
 */
package com.renratro.telemetrycollection.collectors.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleInfoProvider {

    private final Context mContext;

    public LocaleInfoProvider(Context context) {
        mContext = context;
    }

    public String getLocaleLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getLocaleRegion() {
        return Locale.getDefault().getCountry();
    }

    public String getLocale() {
        String locale = getLocaleLanguage();
        String country = getLocaleRegion();
        if (country != null && !country.isEmpty()) {
            // Language "en" with country "US" gives "en_US"; an empty country leaves just "en".
            locale += "_" + country;
        }
        return locale;
    }

    public void setLocale(String locale) {
        String[] langCountry = locale.split("_");
        Configuration config = new Configuration();
        // Only a two-part string such as "pt_BR" sets a country; anything else, such as "de" or a
        // three-part string, uses only the first part as the language.
        if (langCountry.length == 2) {
            config.locale = new Locale(langCountry[0], langCountry[1]);
        } else {
            config.locale = new Locale(langCountry[0]);
        }
        // The configuration is applied to the application-wide Resources, not to the resources of
        // the Context passed in.
        final Resources resources = mContext.getApplicationContext().getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
