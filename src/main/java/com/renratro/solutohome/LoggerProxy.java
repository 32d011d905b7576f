package com.renratro.solutohome;

import com.dramelin.exceptionEnrichment.ExtraData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Map;

/**
 * JavaScript's log lines (bridge service "logging"), written to the app's log with their extra data.
 */
public class LoggerProxy {
    private static final Logger logger = LoggerFactory.getLogger(LoggerProxy.class);

    public void debug(String message, Map<String, Object> extraData) {
        logger.debug(message, ExtraData.create().mergeWith(extraData));
    }

    public void info(String message, Map<String, Object> extraData) {
        logger.info(message, ExtraData.create().mergeWith(extraData));
    }

    public void warn(String message, Map<String, Object> extraData) {
        logger.warn(message, ExtraData.create().mergeWith(extraData));
    }

    public void error(String message, Map<String, Object> extraData) {
        logger.error(message, ExtraData.create().mergeWith(extraData));
    }
}
