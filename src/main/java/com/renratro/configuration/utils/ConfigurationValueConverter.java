package com.renratro.configuration.utils;

import com.google.common.base.Optional;
import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

/**
 * Generic converters for the configuration values.
 */
public final class ConfigurationValueConverter {

    /**
     * Public and mutable, so code elsewhere can add or remove accepted words and change parsing
     * for every caller.
     */
    public static HashSet<String> falseWords = new HashSet<>();
    public static HashSet<String> trueWords = new HashSet<>();

    /**
     * Returns the int value of the optional string.
     *
     * @param value
     * @return num if valid int present, or Optional.absent() otherwise
     */
    public static Optional<Integer> stringToInteger(final Optional<String> value) {
        if (!value.isPresent()) {
            return Optional.absent();
        }
        // tryParse returns null for text that is not a valid int or is out of range, such as "12a"
        // or "3000000000", giving absent.
        return Optional.fromNullable(Ints.tryParse(value.get()));
    }

    /**
     * Returns the long value of the optional string.
     *
     * @param value
     * @return num if valid long present, or Optional.absent() otherwise
     */
    public static Optional<Long> stringToLong(final Optional<String> value) {
        if (!value.isPresent()) {
            return Optional.absent();
        }
        // Values outside the long range or with non-digit text give absent instead of throwing.
        return Optional.fromNullable(Longs.tryParse(value.get()));
    }

    /**
     * Returns the boolean value of the optional string. Maps known textual values (see falseWords / trueWords) to False / True booleans.
     *
     * @param value
     * @return true, false value if valid boolean present, or Optional.absent() otherwise
     */
    public static Optional<Boolean> stringToBoolean(final Optional<String> value) {
        if (!value.isPresent()) {
            return Optional.absent();
        }
        final String mappedBoolean = value.get();
        if (mappedBoolean != null) {
            // Lowercasing with the English locale keeps "OFF" matching "off" on any device locale.
            if (falseWords.contains(mappedBoolean.toLowerCase(Locale.ENGLISH))) {
                return Optional.of(false);
            }
            if (trueWords.contains(mappedBoolean.toLowerCase(Locale.ENGLISH))) {
                return Optional.of(true);
            }
            // Any word in neither set, such as "yes", is absent instead of false.
            return Optional.absent();
        }
        return Optional.absent();
    }


    static {
        // Mixed-case entries are never hit, because lookups are lowercased first; only the
        // lowercase forms matter.
        falseWords.addAll(Arrays.asList("0", "False", "false", "Off", "off", "Disable", "disable", "Disabled", "disabled"));
        trueWords.addAll(Arrays.asList("1", "True", "true", "On", "on", "Enable", "enable", "Enabled", "enabled"));
    }
}
