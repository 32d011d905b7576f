package com.renratro.solutohome.util;

import com.renratro.solutohome.util.restAdapterWrappers.InternetConnectivityChecker;
import com.renratro.solutohome.util.restAdapterWrappers.NoInternetConnectivityException;
import com.dramelin.exceptionEnrichment.ExtraData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

public class DramelinErrorHandler implements ErrorHandler {

    private static final Logger logger = LoggerFactory.getLogger(DramelinErrorHandler.class);
    private InternetConnectivityChecker internetConnectivityChecker;

    public DramelinErrorHandler(InternetConnectivityChecker internetConnectivityChecker){
        this.internetConnectivityChecker = internetConnectivityChecker;
    }

    /**
     Adds additional information about the RetrofitError, in a safe manner: on any failure
     the original error is returned.
     */
    @Override
    public Throwable handleError(RetrofitError retrofitError) {
        // Connectivity is checked first. When offline, errors become
        // NoInternetConnectivityException and get no enrichment.
        try {
            // If we cannot access the Internet, return a new exception with info about no connectivity
            if(!internetConnectivityChecker.isInternetAvailable()) {
                return new NoInternetConnectivityException(retrofitError);
            }

            // Enrich the existing errors with more debug info that might be useful
            ExtraData extraData = ExtraData.create();
            extraData.with("Url", retrofitError.getUrl());
            extraData.with("ErrorKind", retrofitError.getKind().toString());


            // With an HTTP response, the original error is enriched and returned itself. Without
            // one, as with a network failure, it is wrapped in a new Exception that keeps the
            // original as its cause.
            if(retrofitError.getResponse() != null){
                extraData.with("Response.StatusCode", retrofitError.getResponse().getStatus());
                extraData.with("Response.ReasonPhrase", retrofitError.getResponse().getReason());

                ExtraData.enrichedException(retrofitError, extraData);
                return retrofitError;
            }else {
                Exception newEx = new Exception("Unknown error while trying to execute the request: " + retrofitError.getMessage(), retrofitError);
                ExtraData.enrichedException(newEx, extraData);

                return newEx;
            }
        } catch (Exception ex){
            // Logged only as a warning, so the handler itself never throws from this block.
            logger.warn("Unexpected failure in custom retrofit error handler", ex);
            return retrofitError;
        }
    }
}
