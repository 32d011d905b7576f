package com.renratro.configuration.utils;

import com.google.common.base.Function;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Generic transformers - from string into whatever you need
 */
public class Transformers {

    /**
     * Parses the string as JSON into the type described by the token
     * @param tToken
     * @param <T>
     */
    public static <T> Function<String, T> fromJson(final TypeToken<T> tToken) {
        return new Function<String, T>() {
            public T apply(String str) {
                // A new Gson is built per call; malformed JSON throws from apply.
                return new Gson().fromJson(str, tToken.getType());
            }
        };
    }

    /**
     * Parses the string as JSON into the given class
     * @param type
     * @param <T>
     */
    public static <T> Function<String, T> fromJson(final Class<T> type) {
        return new Function<String, T>() {
            public T apply(String str) {
                return new Gson().fromJson(str, type);
            }
        };
    }

    /**
     * Splits a string into a list of trimmed items. Super convenient for when a configuration value is a comma separated list
     */
    public static Function<String, String[]> splitAndTrim = new Function<String, String[]>() {
        // "a, b ,c" becomes ["a", "b", "c"]; an empty string becomes one empty item, and a null
        // input throws.
        public String[] apply(String str) {
            String[] split = str.split(",");
            for (int i = 0; i < split.length; i++) {
                split[i] = split[i].trim();
            }

            return split;
        }
    };
}
