/*
 * Routes the job queue's log calls to slf4j under the JobManager logger name. Each method formats
 * the message itself with String.format and tags it with "isJobManagerLog" extra data. The verbose
 * and debug levels both go to debug. If formatting throws, for example on a template that does not
 * match its arguments, the method does not let it escape. It logs a warning instead, carrying the
 * exception enriched with the raw template under "unformattedMessage". The error variants also
 * attach the extra data to an exception before logging at error level.
 */
package com.renratro.solutohome.jobExecution;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.log.CustomLogger;
import com.dramelin.exceptionEnrichment.ExtraData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is used in order to integrate 'JobQueue' logging with slf4j-based data-enrichment system
 * by formatting the job queue messages itself and passing them to slf4j together with extra data
 */
public class JobManagerCustomLogger implements CustomLogger {
    private final Logger logger;

    public JobManagerCustomLogger() {
        // Using JobManager.class as the logger name groups these messages with the library's
        // category.
        logger = LoggerFactory.getLogger(JobManager.class);
    }

    @Override
    public boolean isDebugEnabled() {
        // Debug gating follows the slf4j configuration for the JobManager logger.
        return logger.isDebugEnabled();
    }

    @Override
    public void v(String text, Object... args) {
        try {
            // String.format throws on a mismatched template, which sends control to the catch
            // block below.
            final String message = String.format(text, args);
            ExtraData extraData = ExtraData.create();
            extraData.with("isJobManagerLog", true);
            logger.debug(message, extraData);
        } catch (Exception e) {
            // The raw template is kept because the formatted message could not be produced.
            ExtraData extraData = ExtraData.create();
            extraData.with("unformattedMessage", text);
            extraData.with("isJobManagerLog", true);
            ExtraData.enrichedException(e, extraData);
            logger.warn("JobManager - failed formatting log message", e);
        }
    }

    @Override
    public void d(String text, Object... args) {
        try {
            final String message = String.format(text, args);
            ExtraData extraData = ExtraData.create();
            extraData.with("isJobManagerLog", true);
            logger.debug(message, extraData);
        } catch (Exception e) {
            ExtraData extraData = ExtraData.create();
            extraData.with("unformattedMessage", text);
            extraData.with("isJobManagerLog", true);
            ExtraData.enrichedException(e, extraData);
            logger.warn("JobManager - failed formatting log message", e);
        }
    }

    @Override
    public void e(Throwable t, String text, Object... args) {
        try {
            final String message = String.format(text, args);
            ExtraData extraData = ExtraData.create();
            extraData.with("isJobManagerLog", true);
            // The caller's throwable is enriched with the extra data and logged with the message.
            ExtraData.enrichedException(t, extraData);
            logger.error(message, t);
        } catch (Exception e) {
            ExtraData extraData = ExtraData.create();
            extraData.with("unformattedMessage", text);
            extraData.with("isJobManagerLog", true);
            ExtraData.enrichedException(e, extraData);
            logger.warn("JobManager - failed formatting log message", e);
        }
    }

    @Override
    public void e(String text, Object... args) {
        try {
            final String message = String.format(text, args);
            // No throwable is supplied here, so a new Exception carrying the message is created to
            // hold the extra data and a stack trace.
            final Exception e = new Exception(String.format(text, args));
            ExtraData extraData = ExtraData.create();
            extraData.with("isJobManagerLog", true);
            ExtraData.enrichedException(e, extraData);
            logger.error(message, e);
        } catch (Exception e) {
            ExtraData extraData = ExtraData.create();
            extraData.with("unformattedMessage", text);
            extraData.with("isJobManagerLog", true);
            ExtraData.enrichedException(e, extraData);
            logger.warn("JobManager - failed formatting log message", e);
        }
    }
}
