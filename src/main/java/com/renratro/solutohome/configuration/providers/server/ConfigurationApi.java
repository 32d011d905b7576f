/*
 * Declares two configuration GET endpoints as Retrofit calls that return RxJava observables. Each
 * call passes the agent's properties as a map, which Retrofit encodes as query-string pairs.
 */
package com.renratro.solutohome.configuration.providers.server;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.QueryMap;

import rx.Observable;

public interface ConfigurationApi {

    @GET("/api/v3/configuration/ContactSupport/timeline_enabled")
    Observable<String> getTimelineEnabledConfiguration(
            @QueryMap Map<String, String> agentProperties);

    /**
     * Returns the whole configuration as key-value pairs in one response.
     */
    @GET("/api/v3/configuration/Agent/_")
    Observable<Map<String, String>> getAllConfigurations(
            @QueryMap Map<String, String> agentProperties);
}
