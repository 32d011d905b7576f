package com.renratro.solutohome.util.restAdapterWrappers;

import retrofit.RetrofitError;

/**
 * A REST call that failed while the device had no Internet connection. It is unchecked, so
 * synchronous Retrofit calls rethrow it as it is and callers can tell it apart with instanceof.
 */
public class NoInternetConnectivityException extends RuntimeException {

    public NoInternetConnectivityException(RetrofitError cause) {
        super("No Internet connectivity: " + cause.getMessage(), cause);
    }
}
