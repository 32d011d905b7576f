/*
 * Sends Retrofit request log lines to an injected SLF4J logger at debug level, each tagged as an
 * API call.
 */
package com.renratro.solutohome.util;

import com.dramelin.exceptionEnrichment.ExtraData;

import org.slf4j.Logger;

import retrofit.RestAdapter;

public class DramelinRequestLogger implements RestAdapter.Log {

    private final Logger logger;

    public DramelinRequestLogger(Logger logger) {
        this.logger = logger;

    }

    @Override
    public void log(String s) {
        ExtraData extraData = ExtraData.create();
        extraData.with("isApiCall", true);
        // The ExtraData is passed as a format argument of the message s.
        this.logger.debug(s, extraData);

    }
}
