/*
 * Holds shared configuration constants: a sentinel meaning keep every report, and the key for the
 * global default enabled flag.
 */
package com.renratro.telemetrycollection.configuration;

@SuppressWarnings("WeakerAccess")
public final class TelemetryCollectionConfigurationsConstants {

    public static final int PERSIST_ALL = -1;

    public static final String MOBILE_REPORT_IS_ENABLED_DEFAULT_CONFIGURATION = "Mobile_Telemetry_IsEnabled_Default";
}
