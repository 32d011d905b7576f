package com.renratro.solutohome.util.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import com.renratro.configuration.DefaultConfigurationSet;
import com.renratro.configuration.getter.ConfigurationGetter;
import com.renratro.configuration.providers.StaticConfigurationProvider;
import com.renratro.permissions.DangerousPermissionsStateGetter;
import com.renratro.solutohome.R;
import com.renratro.solutohome.di.modules.ConfigurationDiModule;
import com.renratro.solutohome.di.modules.ConfigurationDiModule_GetCountryCodeApiFactory;
import com.renratro.solutohome.di.modules.ConfigurationDiModule_ProvideCountryCodeServiceFactory;
import com.renratro.solutohome.di.modules.ConfigurationDiModule_ProvideCountryDetectorFactory;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.storage.SharedPrefStorage;
import com.renratro.solutohome.util.DramelinErrorHandler;
import com.renratro.solutohome.util.restAdapterWrappers.ApiClientHeadersRequestInterceptor;
import com.renratro.solutohome.util.restAdapterWrappers.HttpClientFactory;
import com.renratro.solutohome.util.restAdapterWrappers.InternetConnectivityChecker;
import com.renratro.solutohome.util.restAdapterWrappers.RestAdapterBuilder;
import com.google.common.base.Optional;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowGeocoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountryCodeServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private final AtomicInteger ipRequests = new AtomicInteger();
    private volatile String ipReply;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/countrycode", exchange -> {
            ipRequests.incrementAndGet();
            byte[] body = ipReply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    // Country detection and service as ConfigurationDiModule wires them, with the location service
    // base URL pointing at the local server.
    private CountryCodeService countryCodeService(AppStorage appStorage) {
        final String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        final Resources resources = new Resources(app.getAssets(), app.getResources().getDisplayMetrics(),
                app.getResources().getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.locationservice_baseurl ? baseUrl : super.getString(id);
            }
        };
        final Context context = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
        final RestAdapterBuilder restAdapterBuilder = new RestAdapterBuilder(null, new HttpClientFactory(null),
                new ApiClientHeadersRequestInterceptor(), new DramelinErrorHandler(new InternetConnectivityChecker()));
        ConfigurationDiModule module = new ConfigurationDiModule();
        CountryDetector detector = ConfigurationDiModule_ProvideCountryDetectorFactory.create(module, () -> context,
                () -> (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE),
                () -> (LocationManager) app.getSystemService(Context.LOCATION_SERVICE),
                () -> new DangerousPermissionsStateGetter(app),
                ConfigurationDiModule_GetCountryCodeApiFactory.create(module, () -> context, () -> restAdapterBuilder)).get();
        StaticConfigurationProvider provider = () -> Collections.singletonMap("default_country_code", "GB");
        return ConfigurationDiModule_ProvideCountryCodeServiceFactory.create(module,
                () -> new DefaultConfigurationSet(new ConfigurationGetter(Collections.singletonList(provider), null)),
                () -> detector, () -> appStorage).get();
    }

    private FetchCountryCodeResult fetch(CountryCodeService service) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<FetchCountryCodeResult> result = new AtomicReference<>();
        service.fetchAndSaveCountryCodeIfNeeded((fetchResult, code) -> {
            result.set(fetchResult);
            done.countDown();
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void simComesFirstThenTheIpServiceAndAFailedFetchFallsBackToTheConfiguredDefault() throws Exception {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        SharedPrefStorage appStorage = new SharedPrefStorage(app);
        CountryCodeService service = countryCodeService(appStorage);
        ipReply = "{\"status\":\"success\",\"countryCode\":\"FR\"}";

        shadowOf(telephony).setSimCountryIso("il");
        assertEquals(FetchCountryCodeResult.Success, fetch(service));
        assertEquals("il", service.getUserCountryCode());
        assertEquals(0, ipRequests.get());
        assertEquals(FetchCountryCodeResult.NotNeeded, fetch(service));

        appStorage.put("countryCode", "");
        shadowOf(telephony).setSimCountryIso("");
        assertEquals(FetchCountryCodeResult.Success, fetch(service));
        assertEquals("FR", service.getUserCountryCode());

        appStorage.put("countryCode", "");
        ipRequests.set(0);
        ipReply = "{\"status\":\"fail\",\"message\":\"private range\"}";
        assertEquals(FetchCountryCodeResult.Failure, fetch(service));
        assertEquals(3, ipRequests.get());
        assertEquals("GB", service.getUserCountryCode());
    }

    @Test
    public void locationNeedsThePermissionAndTakesTheCountryOfTheLastKnownFix() {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(52.52);
        fix.setLongitude(13.40);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Geocoder geocoder = new Geocoder(app);
        Address address = new Address(Locale.GERMANY);
        address.setCountryCode("DE");
        ((ShadowGeocoder) Shadow.extract(geocoder)).setFromLocation(Collections.singletonList(address));
        CountryDetectorByLocation detector = new CountryDetectorByLocation(locationManager, geocoder, new DangerousPermissionsStateGetter(app));

        assertEquals(Optional.<String>absent(), detector.getUserCountryCode());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals(Optional.of("DE"), detector.getUserCountryCode());
    }
}
