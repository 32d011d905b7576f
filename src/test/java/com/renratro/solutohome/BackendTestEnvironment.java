package com.renratro.solutohome;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.renratro.configuration.ConfigurationSet;
import com.renratro.configuration.DefaultConfigurationSet;
import com.renratro.configuration.getter.ConfigurationGetter;
import com.renratro.configuration.providers.StaticConfigurationProvider;
import com.renratro.solutohome.configuration.persistence.CachedConfigurationProvider;
import com.renratro.solutohome.configuration.persistence.ConfigurationStorage;
import com.renratro.solutohome.configuration.providers.ResourceConfigurationProvider;
import com.renratro.solutohome.identity.DeviceIdProvider;
import com.renratro.solutohome.identity.deviceId.RandomDeviceIdGenerator;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.storage.SharedPrefStorage;
import com.renratro.solutohome.util.DramelinErrorHandler;
import com.renratro.solutohome.util.restAdapterWrappers.ApiClientHeadersRequestInterceptor;
import com.renratro.solutohome.util.restAdapterWrappers.HttpClientFactory;
import com.renratro.solutohome.util.restAdapterWrappers.InternetConnectivityChecker;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilder;
import com.datatheorem.android.trustkit.TrustKit;
import com.google.gson.JsonElement;

import backend.BackendServer;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.Collections;

import org.robolectric.RuntimeEnvironment;

/**
 * The app's shared pieces as the component joins them, on a test backend: the app context (whose
 * base-URL resources name the backend), storage, configuration (resource defaults plus the cached
 * server set), TrustKit and the REST adapter builder.
 */
public class BackendTestEnvironment {
    public final BackendServer backend;
    public final Context context;
    public final AppStorage appStorage;
    public final ConfigurationStorage configurationStorage;
    public final CachedConfigurationProvider cachedConfiguration;
    public final ConfigurationSet configurationSet;
    public final TrustKit trustKit;
    public final DramelinErrorHandler errorHandler = new DramelinErrorHandler(new InternetConnectivityChecker());
    public final RestAdapterBuilder restAdapterBuilder;
    public final DeviceIdProvider deviceIdProvider;

    public BackendTestEnvironment() throws IOException {
        backend = BackendServer.start(0, Paths.get("stubs/backend/configuration.json"));
        context = new BackendContext(RuntimeEnvironment.getApplication(), backend.baseUrl() + "/");
        appStorage = new SharedPrefStorage(context);
        configurationStorage = new ConfigurationStorage(context);
        cachedConfiguration = new CachedConfigurationProvider(configurationStorage);
        configurationSet = new DefaultConfigurationSet(new ConfigurationGetter(
                Collections.<StaticConfigurationProvider>singletonList(new ResourceConfigurationProvider(context)),
                cachedConfiguration));
        TrustKit kit;
        try {
            kit = TrustKit.getInstance();
        } catch (IllegalStateException notYet) {
            kit = TrustKit.initializeWithNetworkSecurityConfiguration(context, R.xml.network_security_config);
        }
        trustKit = kit;
        restAdapterBuilder = new RestAdapterBuilder(configurationSet, new HttpClientFactory(trustKit),
                new ApiClientHeadersRequestInterceptor(), errorHandler);
        deviceIdProvider = new DeviceIdProvider(appStorage, new RandomDeviceIdGenerator());
    }

    /**
     * What the backend kept under key, waiting up to ten seconds for a request sent in the
     * background; null if nothing came.
     */
    public JsonElement awaitKept(String key) throws InterruptedException {
        for (int waited = 0; backend.kept(key) == null && waited < 200; waited++) {
            Thread.sleep(50);
        }
        return backend.kept(key);
    }

    public void stop() {
        backend.stop();
    }

    /**
     * The app context, with every "*_baseurl" string resource naming the backend.
     */
    private static class BackendContext extends ContextWrapper {
        private final Resources resources;

        BackendContext(Context base, final String baseUrl) {
            super(base);
            final Resources real = base.getResources();
            resources = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
                @Override
                public String getString(int id) throws NotFoundException {
                    return real.getResourceEntryName(id).endsWith("baseurl") ? baseUrl : super.getString(id);
                }
            };
        }

        @Override
        public Resources getResources() {
            return resources;
        }

        @Override
        public Context getApplicationContext() {
            return this;
        }
    }
}
