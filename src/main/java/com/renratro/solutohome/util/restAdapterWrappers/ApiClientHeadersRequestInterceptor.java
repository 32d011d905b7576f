package com.renratro.solutohome.util.restAdapterWrappers;

import android.os.Build;

import retrofit.RequestInterceptor;

/**
 * Adds the headers that tell the app's REST APIs which client is calling: the platform, its OS
 * version and the agent version (the same literal the registration model and analytics send).
 */
public class ApiClientHeadersRequestInterceptor implements RequestInterceptor {

    static final String AGENT_VERSION = "5.156.0";

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("X-Client-Platform", "Android");
        request.addHeader("X-Client-OsVersion", Build.VERSION.RELEASE);
        request.addHeader("X-Client-AgentVersion", AGENT_VERSION);
    }
}
