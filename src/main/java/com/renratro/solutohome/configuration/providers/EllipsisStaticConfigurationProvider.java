/*
 * Reads every non-private static int field of the app's string-resource ID class by reflection and
 * keeps those whose name contains "_ellipsis". It resolves each ID to its text through the app
 * context's resources and returns the pairs in a new map, keyed by the field name with that marker
 * removed. Each call to get repeats the full scan and builds a fresh map.
 */
package com.renratro.solutohome.configuration.providers;

import android.content.Context;

import com.renratro.configuration.providers.StaticConfigurationProvider;
import com.renratro.solutohome.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Will transform static string resources whose names contain _ellipsis into configuration properties.
 * i.e. For static string resource 'last_active_space_hint_ellipsis', this configuration provider will expose a
 * configuration property called 'last_active_space_hint'.
 */
public class EllipsisStaticConfigurationProvider implements StaticConfigurationProvider {

    private Context appContext;

    public EllipsisStaticConfigurationProvider(final Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public Map<String, String> get() {
        Map<String, String> staticStrings = new HashMap<>();
        // getDeclaredFields returns fields in no fixed order, so if two fields reduce to the same
        // key, which value ends up in the map is not defined.
        for (Field staticField : R.string.class.getDeclaredFields()) {
            if (isEllipsisField(staticField)) {
                try {
                    String staticString = appContext.getResources().getString(staticField.getInt(null));
                    // replace strips every occurrence of the marker, so a field named
                    // "a_ellipsis_b" yields the key "a_b". A field that fails to read is skipped
                    // silently, so a bad entry only drops that one key.
                    staticStrings.put(staticField.getName().replace("_ellipsis", ""), staticString);
                } catch (IllegalArgumentException | IllegalAccessException ignored) {
                }
            }
        }

        return staticStrings;
    }

    private boolean isEllipsisField(final Field staticField) {
        return Modifier.isStatic(staticField.getModifiers())
                && Modifier.isPrivate(staticField.getModifiers()) == false
                && staticField.getType().equals(int.class)
                && staticField.getName().contains("_ellipsis");
    }
}
