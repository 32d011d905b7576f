package ai.milera.sdk.api;

import ai.milera.sdk.discovery.utils.SdkLogs;
import ai.milera.sdk.wixicore.HealthSchedulerCallback;
import ai.milera.sdk.wixicore.WixiCategory;
import ai.milera.sdk.wixicore.WixiErrorCode;
import ai.milera.sdk.wixicore.WixiLogger;
import ai.milera.sdk.wixicore.WixiNetworkTransport;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Calls the Wixi backend ({@link WixiApi}) for the SDK: enrollment, batched discovery and health
 * data, geo-IP and insights (devices, tips, health), with the session ids of
 * {@link WixiSessionManager}. Every call is synchronous and returns null (or does nothing) on
 * failure; failures go to the error callback, by default the logger.
 */
public class WixiApiConsumer implements HealthSchedulerCallback {

    private static final String TAG = "WixiApiConsumer";

    /** Request classes whose batches belong to the health session rather than to discovery. */
    private static final EnumSet<DiscoveryRequestClass> HEALTH_CLASSES = EnumSet.of(
            DiscoveryRequestClass.NETWORKSPEED, DiscoveryRequestClass.TCPCONNECTIONTIME,
            DiscoveryRequestClass.DNSLATENCY, DiscoveryRequestClass.ISPINFO);

    /** Receives the inspect directives of the devices found by an insights poll. */
    public interface DiscoveryInspectCallback {
        void onDeviceDirectives(String deviceId, List<DeviceInspectDirective> directives);
    }

    /** Follows a discovery session: started, first data posted, all data posted. */
    public interface DiscoveryPostCallback {
        void onDiscoveryInit();

        void onDiscoveryPostScheduled();

        void onDiscoveryPostCompleted();
    }

    private final WixiApi api;
    private final WixiNetworkTransport networkTransport;
    private final WixiSessionManager sessionManager;
    private final WixiLogger logger;
    private final Context context;
    private final Gson gson = new Gson();
    private final WixiApiErrorCallback errorCallback;

    private volatile DiscoveryInspectCallback discoverInspectCallback;
    private volatile DiscoveryPostCallback discoveryPostCallback;

    public WixiApiConsumer(WixiApi api, WixiNetworkTransport networkTransport, WixiSessionManager sessionManager,
                           WixiLogger logger, Context context) {
        this.api = api;
        this.networkTransport = networkTransport;
        this.sessionManager = sessionManager;
        this.logger = logger;
        this.context = context;
        this.errorCallback = error -> logger.onError(error.getCode(), error.getCategory(), error.getMessage());
    }

    public WixiNetworkTransport getNetworkTransport() {
        return networkTransport;
    }

    public void setDiscoverInspectCallback(DiscoveryInspectCallback callback) {
        this.discoverInspectCallback = callback;
    }

    public void setDiscoveryPostCallback(DiscoveryPostCallback callback) {
        this.discoveryPostCallback = callback;
    }

    public String getClientId() {
        return sessionManager.getClientId();
    }

    public String getGoId() {
        return sessionManager.getGoId();
    }

    public String getDiscoverId() {
        return sessionManager.getDiscoverId();
    }

    public String getHealthId() {
        return sessionManager.getHealthId();
    }

    public boolean isEnrolled() {
        return sessionManager.isAuthed();
    }

    /**
     * Returns the stored enrollment, or enrolls the partner with the backend and stores the
     * result. Null when enrollment fails.
     */
    public synchronized Enrollment enroll() {
        if (sessionManager.isAuthed()) {
            return new Enrollment(sessionManager.getClientId(), sessionManager.getAuthToken());
        }
        Enrollment enrollment = execute(api.enroll(sessionManager.getPartnerInfo()),
                WixiErrorCode.EnrollRequestFailure);
        if (enrollment == null || enrollment.getClientId() == null || enrollment.getAuthToken() == null) {
            return null;
        }
        sessionManager.saveSession(enrollment);
        return enrollment;
    }

    public void initDiscoverySession() {
        sessionManager.initDiscoverySession();
    }

    public void cancelDiscoverySession(boolean setAdvanced) {
        sessionManager.cancelDiscoverySession(setAdvanced);
    }

    public void initHealthSession() {
        sessionManager.initHealthSession();
    }

    public void cancelHealthSession() {
        sessionManager.cancelHealthSession();
    }

    /**
     * Posts one batch of discovery or health items under the session its request class belongs
     * to. A posted discovery batch tells the post callback that data is on its way.
     */
    public void batch(BatchDiscoveryRequest request) {
        boolean health = HEALTH_CLASSES.contains(request.requestClass());
        String sessionId = health ? sessionManager.getHealthId() : sessionManager.getDiscoverId();
        if (sessionId == null) {
            SdkLogs.Companion.e(TAG, "no " + (health ? "health" : "discovery") + " session for " + request.requestClass());
            return;
        }
        Call<Void> call = api.batch(sessionId, platformId(), sessionManager.getJwtToken(), request);
        if (executeForStatus(call) && !health) {
            onDiscoveryPostScheduled();
        }
    }

    public GeoIpResponse getGeoIp(String dnsResolver) {
        GeoIpDetail detail = execute(api.geoip(platformId(), sessionManager.getJwtToken(), dnsResolver),
                WixiErrorCode.RequestTimeout);
        return detail == null ? null : detail.getResponse();
    }

    public List<Device> getDevices() {
        List<Device> devices = insights(sessionManager.getDiscoverId(), InsightsItemType.DEVICE, Device.class);
        DiscoveryInspectCallback inspectCallback = discoverInspectCallback;
        if (devices != null && inspectCallback != null) {
            for (Device device : devices) {
                List<DeviceInspectDirective> directives = device.getInspectDirectives();
                if (directives != null && !directives.isEmpty()) {
                    inspectCallback.onDeviceDirectives(device.getId(), directives);
                }
            }
        }
        return devices;
    }

    /** Tips of the discovery session, or of the health session when no discovery runs. */
    public List<Tip> getTips() {
        String discoverId = sessionManager.getDiscoverId();
        return insights(discoverId != null ? discoverId : sessionManager.getHealthId(), InsightsItemType.TIP, Tip.class);
    }

    public List<Health> getHealth() {
        return insights(sessionManager.getHealthId(), InsightsItemType.HEALTH, Health.class);
    }

    @Override
    public void onHealthStarted() {
        SdkLogs.Companion.s(TAG, "health started, HealthID: " + sessionManager.getHealthId());
    }

    @Override
    public void onHealthEnded() {
        SdkLogs.Companion.s(TAG, "health ended, HealthID: " + sessionManager.getHealthId());
    }

    /** The scheduler's discovery events, forwarded to the registered post callback. */
    public void onDiscoveryInit() {
        DiscoveryPostCallback callback = discoveryPostCallback;
        if (callback != null) {
            callback.onDiscoveryInit();
        }
    }

    public void onDiscoveryPostScheduled() {
        DiscoveryPostCallback callback = discoveryPostCallback;
        if (callback != null) {
            callback.onDiscoveryPostScheduled();
        }
    }

    public void onDiscoveryPostCompleted() {
        DiscoveryPostCallback callback = discoveryPostCallback;
        if (callback != null) {
            callback.onDiscoveryPostCompleted();
        }
    }

    private String platformId() {
        return sessionManager.getPartnerInfo().getPartnerPlatformId();
    }

    private <T> List<T> insights(String sessionId, InsightsItemType type, Class<T> itemClass) {
        if (sessionId == null) {
            return null;
        }
        InsightsResponse response = execute(api.insights(sessionId, platformId(), sessionManager.getJwtToken(), type),
                WixiErrorCode.RequestTimeout);
        if (response == null || response.getResources() == null) {
            return null;
        }
        List<T> items = new ArrayList<>();
        for (InsightsResource resource : response.getResources()) {
            try {
                T item = gson.fromJson(resource.getItemJson(), itemClass);
                if (item != null) {
                    items.add(item);
                }
            } catch (JsonParseException e) {
                SdkLogs.Companion.e(TAG, "cannot parse " + type + " item", e);
            }
        }
        return items;
    }

    private <T> T execute(Call<T> call, WixiErrorCode failureCode) {
        try {
            Response<T> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
            reportHttpError(response, failureCode);
        } catch (Exception e) {
            SdkLogs.Companion.e(TAG, "request failed: " + call.request().url(), e);
            errorCallback.onError(new WixiError(failureCode, WixiCategory.Generic, String.valueOf(e.getMessage())));
        }
        return null;
    }

    private boolean executeForStatus(Call<Void> call) {
        try {
            Response<Void> response = call.execute();
            if (response.isSuccessful()) {
                return true;
            }
            reportHttpError(response, WixiErrorCode.RequestTimeout);
        } catch (Exception e) {
            SdkLogs.Companion.e(TAG, "request failed: " + call.request().url(), e);
            errorCallback.onError(new WixiError(WixiErrorCode.RequestTimeout, WixiCategory.Generic, String.valueOf(e.getMessage())));
        }
        return false;
    }

    private void reportHttpError(Response<?> response, WixiErrorCode failureCode) {
        String message = "HTTP " + response.code() + " for " + response.raw().request().url();
        try {
            if (response.errorBody() != null) {
                HttpErrorResponse error = gson.fromJson(response.errorBody().string(), HttpErrorResponse.class);
                if (error != null) {
                    message += ": [" + error.getErrorCode() + "] " + error.getErrorMessage();
                }
            }
        } catch (Exception e) {
            SdkLogs.Companion.e(TAG, "unreadable error body", e);
        }
        SdkLogs.Companion.e(TAG, message);
        errorCallback.onError(new WixiError(failureCode, WixiCategory.Generic, message));
    }
}
