/*
 * Builds three telemetry dependencies: a new RepeatingAlarmScheduler, a Retrofit client for
 * TelemetryListenerApi, and the TelemetrySender binding. The client starts from a builder made by
 * RestAdapterBuilder, gets a logger and the base URL from the telemetryListener_baseurl string
 * resource, then a Gson converter. The sender method returns the DefaultTelemetrySender it is
 * given, so that class backs each TelemetrySender request.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.solutohome.R;
import com.renratro.solutohome.telemetry.DefaultTelemetrySender;
import com.renratro.solutohome.telemetry.TelemetryListenerApi;
import com.renratro.solutohome.telemetry.TelemetrySender;
import com.renratro.solutohome.util.RepeatingAlarmScheduler;
import com.renratro.solutohome.util.dateSerialization.DateTypeAdapter;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilder;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilderExtensions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class TelemetryModule {
    RepeatingAlarmScheduler provideRepeatingAlarmScheduler() {
        return new RepeatingAlarmScheduler();
    }

    TelemetryListenerApi provideTelemetryListenerApi(Context ctx, RestAdapterBuilder restAdapterBuilder) {
        Logger log = LoggerFactory.getLogger(TelemetryListenerApi.class);
        RestAdapter.Builder adapterBuilder = RestAdapterBuilderExtensions.setDefaultLogging(restAdapterBuilder.create(), log)
                .setEndpoint(ctx.getResources().getString(R.string.telemetryListener_baseurl));
        GsonBuilder builder = new GsonBuilder();
        // Date fields in request and response bodies are converted by DateTypeAdapter instead of
        // Gson's default date handling.
        builder.registerTypeAdapter(Date.class, new DateTypeAdapter());
        Gson gson = builder.create();

        // Each call builds a new Gson, RestAdapter and API proxy; nothing is reused between calls.
        return adapterBuilder.setConverter(new GsonConverter(gson)).build().create(TelemetryListenerApi.class);
    }

    TelemetrySender provideTelemetrySender(DefaultTelemetrySender defaultTelemetrySender) {
        return defaultTelemetrySender;
    }
}
