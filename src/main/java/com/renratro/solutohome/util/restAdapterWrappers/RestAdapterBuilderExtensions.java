package com.renratro.solutohome.util.restAdapterWrappers;

import com.renratro.solutohome.util.DramelinRequestLogger;

import org.slf4j.Logger;

import retrofit.RestAdapter;

public final class RestAdapterBuilderExtensions {

    private RestAdapterBuilderExtensions() {
    }

    /**
     * Logs each call's request and response lines (BASIC) to the given logger, as API calls.
     * Returns the same builder, so callers can chain on it.
     */
    public static RestAdapter.Builder setDefaultLogging(RestAdapter.Builder builder, Logger logger) {
        return builder.setLogLevel(RestAdapter.LogLevel.BASIC)
                .setLog(new DramelinRequestLogger(logger));
    }
}
