/*
 * Supplies the logging pieces: a remote LoggingApi client, an appender that sends events to it,
 * stack-trace removal settings, an environment context and a PII sanitizer. Log levels come from a
 * configuration stream, and the enabled categories and removal definitions are read from a
 * ConfigurationSet each time they are needed. The appender receives the LoggingApi only as a Lazy,
 * so the REST client is built when the appender first asks for it.
 */
package com.renratro.solutohome.di.modules;

import android.content.Context;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.configuration.ConfigurationStream;
import com.renratro.configuration.utils.Transformers;
import com.renratro.solutohome.audit.loggingApi.LogLevelNormalizer;
import com.renratro.solutohome.audit.loggingApi.LoggingEventParser;
import com.renratro.solutohome.audit.loggingApi.PIISanitizer;
import com.renratro.solutohome.audit.stackTraceRemove.StackTraceRemoveDefinition;
import com.renratro.solutohome.configuration.PartnerThemeManager;
import com.renratro.solutohome.network.MdnProvider;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.util.MdnPIISanitizer;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.retrofit.Ok3Client;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RestAdapter;

import rx.Observable;
import rx.functions.Func1;

@SuppressWarnings({
    "WeakerAccess",
    "unused"
})
public class LogModule {
    // Assembles the appender from four parts: a live log-level stream normalised by
    // LogLevelNormalizer, a category filter, the event parser, and the IO scheduler. The
    // LoggingApi stays behind the Lazy.
    public com.renratro.solutohome.audit.loggingApi.LoggingApiAppender provideLoggingApiAppender(
        final Lazy<com.renratro.solutohome.audit.loggingApi.LoggingApi> lazyLoggingApi,
        final ConfigurationStream configurationStream,
        final LoggingEventParser loggingEventParser,
        final ConfigurationSet configurationSet) {
        // The configured levels apply; until the key is seen, and for a blank value, the
        // fallback levels do.
        Observable<String> logLevelsObservable =
            configurationStream.getString("logLevels")
                .startWith(FALLBACK_DEFAULT_LOG_LEVELS)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        // Example: a configured value of "  " trims to empty and becomes
                        // "error,warn", while "debug,info" passes through as-is.
                        return s == null || s.trim().isEmpty() ? FALLBACK_DEFAULT_LOG_LEVELS : s;
                    }
                });

        // Reads enabled_log_categories on every call rather than once, so a configuration change
        // takes effect without rebuilding the appender. Categories are separated by ";" and must
        // match exactly and case-sensitively. For example, "net;ui" enables "ui" but not "UI" or
        // "net".
        Func1<String, Boolean> isCategoryEnabledFunc =
            new Func1<String, Boolean>() {
                @Override
                public Boolean call(String category) {
                    final String enabledCategories = configurationSet.getString
                        ("enabled_log_categories", "");

                    return Arrays.asList(enabledCategories.split(";")).contains(category);
                }
            };

        // Schedulers.io() is the RxJava I/O scheduler handed to the appender. LoggingApiLogLevels
        // wraps the level stream with a new normaliser per appender.
        return new com.renratro.solutohome.audit.loggingApi.LoggingApiAppender(
            lazyLoggingApi,
            new com.renratro.solutohome.audit.loggingApi.LoggingApiLogLevels
                (logLevelsObservable, new LogLevelNormalizer()),
            loggingEventParser,
            isCategoryEnabledFunc,
            rx.schedulers.Schedulers
                .io());
    }

    // Returns a configuration object whose removal definitions are parsed from JSON on every call,
    // not once at provide time.
    public com.renratro.solutohome.audit.crashlytics.CrashlyticsAppenderConfiguration
    provideStackTraceRemovalConfiguration(final ConfigurationSet configurationSet) {
        return new com.renratro.solutohome.audit.crashlytics.CrashlyticsAppenderConfiguration() {
            @Override
            public List<StackTraceRemoveDefinition> stackTraceRemoveDefinitions() {
                try {
                    // A missing key falls back to an empty list through or(), so callers get an
                    // empty list rather than an absent value.
                    return configurationSet.get(
                        "crashlytics_stacktraceremovaldefinitions",
                        Transformers.fromJson(new TypeToken<List<StackTraceRemoveDefinition>>() {
                        })).or(new ArrayList<StackTraceRemoveDefinition>());
                }
                catch (Exception ex) {
                    // Any exception while reading or parsing is logged as a warning and an empty
                    // list is returned, so a bad value disables stack-trace removal instead of
                    // propagating the error.
                    LoggerFactory.getLogger(LogModule.class)
                        .warn("failed de-serializing configuration key 'crashlytics_stackTraceRemovalDefinitions'" +
                            ". There's probably a problem with the key return value");

                    return new ArrayList<>();
                }
            }
        };
    }

    // Builds a Retrofit RestAdapter client on a new OkHttpClient. Requests go through the injected
    // error handler, a request logger at BASIC level, and a header interceptor.
    com.renratro.solutohome.audit.loggingApi.LoggingApi provideLoggingApi(
        final ConfigurationSet configurationSet,
        final com.renratro.solutohome.util.DramelinErrorHandler errorHandler) {
        final OkHttpClient okHttpClient = new okhttp3.OkHttpClient.Builder().build();

        final Logger LOG = LoggerFactory.getLogger(com.renratro.solutohome.audit.loggingApi.LoggingApi.class);

        return new RestAdapter.Builder()
            .setErrorHandler(errorHandler)
            .setLogLevel(RestAdapter.LogLevel.BASIC)
            .setLog(new com.renratro.solutohome.util.DramelinRequestLogger(LOG))
            .setEndpoint(configurationSet.getString("loggingapibaseurl"))
            .setRequestInterceptor(
                new com.renratro.solutohome.util.restAdapterWrappers.ApiClientHeadersRequestInterceptor())
            .setClient(new Ok3Client(okHttpClient))
            .build()
            .create(com.renratro.solutohome.audit.loggingApi.LoggingApi.class);
    }

    // Wraps the Android context, app storage and partner theme manager in a
    // HomeAppEnvironmentContext exposed as EnvironmentContext.
    public com.renratro.solutohome.audit.EnvironmentContext provideEnvironmentContext(
        final Context context,
        final AppStorage appStorage,
        final PartnerThemeManager partnerThemeManager) {
        return new com.renratro.solutohome.exceptions.HomeAppEnvironmentContext(context, appStorage,
            partnerThemeManager);
    }

    // Exposes MdnPIISanitizer, which is built on the MdnProvider, under the PIISanitizer type.
    public PIISanitizer providePIISanitizer(final MdnProvider mdnProvider) {
        return new MdnPIISanitizer(mdnProvider);
    }

    // Used twice: as the first value emitted before any configured value, and as the replacement
    // for a null or blank configured value.
    static final String FALLBACK_DEFAULT_LOG_LEVELS = "error,warn";
}
