package com.renratro.solutohome.conversation.gallery;

import com.dramelin.carouselnotification.LoggingApi;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sends the carousel library's log lines to the app's log.
 */
public class GalleryLoggingApi implements LoggingApi {
    private static final Logger logger = LoggerFactory.getLogger(GalleryLoggingApi.class);

    @Override
    public void info(String message) {
        logger.info(message);
    }

    @Override
    public void error(String message, Throwable e) {
        logger.error(message, e);
    }
}
