/*
 * Acts as the single entry point for talking to the local gateway. It classifies the gateway,
 * parses the JSON action config that classification returns, and then runs named router actions
 * through HttpExecutor. init first tries the regular classifier. If that fails or throws, it moves
 * to the background single-thread executor, waits for an IGD to be flagged in SDKGlobal and
 * classifies again from the UPnP make and model. Every public action checks the initialized flag,
 * which only a successful _init sets. Action inputs, credentials and counters travel through the
 * shared GILocalStorage.GIGlobalKeyValueCache: setters write new values before an action runs and
 * put old ones back when it fails.
 */
package ai.milera.sdk.gi;

import ai.milera.sdk.api.WixiApiConsumer;
import ai.milera.sdk.discovery.utils.SDKGlobal;
import ai.milera.sdk.discovery.utils.SdkLogs;
import ai.milera.sdk.gi.classify.GIClassify;
import ai.milera.sdk.gi.exceptions.GIInvalidInputException;
import ai.milera.sdk.gi.exceptions.GINoActionFoundException;
import ai.milera.sdk.gi.exceptions.NotInitilizedException;
import ai.milera.sdk.gi.model.RouterAction;
import ai.milera.sdk.gi.model.RouterParameters;
import ai.milera.sdk.gi.model.config.Action;
import ai.milera.sdk.gi.model.config.Config;
import ai.milera.sdk.gi.model.response.advanced_discovery.WixiADResponse;
import ai.milera.sdk.gi.model.response.advanced_discovery.WixiADResponseCallback;
import ai.milera.sdk.gi.model.response.classify.WixiClassifyResponse;
import ai.milera.sdk.gi.model.response.classify.WixiClassifyResponseCallback;
import ai.milera.sdk.gi.model.response.config.WixiConfigResponse;
import ai.milera.sdk.gi.model.response.config.WixiConfigResponseCallback;
import ai.milera.sdk.gi.model.url.DiscoveryUrls;
import ai.milera.sdk.gi.model.url.Url;
import ai.milera.sdk.gi.requesthandler.HttpExecutor;
import ai.milera.sdk.gi.utils.GILocalStorage;
import ai.milera.sdk.gi.utils.GiUtils;
import ai.milera.sdk.provider.WixiProviders;
import ai.milera.sdk.wixicore.WixiNetworkTransport;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * One shared instance holds the parsed config and the initialized flag, so every caller sees the
 * same gateway state. Call init and wait for its callback before any action method.
 */
public class GatewayInteraction {

    /**
     * network transport used to reach the gateway
     */
    public static WixiNetworkTransport wixiNetworkTransport = null;

    /**
     * Eagerly built singleton; the private constructor makes getInstance the only way to reach it.
     */
    private static final GatewayInteraction gatewayInteraction = new GatewayInteraction();

    /**
     * Becomes true only at the end of a successful _init and becomes false when classification
     * reports the gateway unsupported. A failed _init leaves the previous value unchanged, and
     * every public action throws NotInitilizedException while it is false.
     */
    private boolean initialized = false;

    /**
     * Holds null until the first successful parse. Each _init replaces it, and every action passes
     * it to HttpExecutor.
     */
    private Config config = null;

    /**
     * The fallback path runs on this executor because checkIGD can block for about 24 seconds, and
     * the classify callbacks or the caller's thread should not wait that long. With one thread,
     * queued fallbacks run one after another.
     */
    private final ExecutorService mExecutorService = WixiProviders.Companion.provideSingleThreadPool();

    private GatewayInteraction() {

    }

    public static GatewayInteraction getInstance() {
        return gatewayInteraction;
    }

    /**
     * Classifies the gateway and loads its action config.
     * <p>
     * Falls back to classification through UPnP (IGD) when the regular classification fails.
     */
    public void init(Context context, WixiApiConsumer wixiApiConsumer, WixiClassifyResponseCallback wixiClassifyResponseCallback) {
        // The router IP comes from the consumer's transport, not from any argument, so init needs
        // a consumer whose transport is already set.
        WixiNetworkTransport networkTransport = wixiApiConsumer.getNetworkTransport();
        String gatewayIpAddress = GiUtils.getRouterIp(networkTransport);
        GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.router_ip.name(), "http://" + gatewayIpAddress);
        GatewayInteraction.wixiNetworkTransport = networkTransport;
        try {
            // Construction sits inside the try, so a failure building GIClassify also takes the
            // IGD fallback below.
            GIClassify giClassify = new GIClassify(context);

            giClassify.classify(context, wixiApiConsumer, new WixiClassifyResponseCallback() {

                @Override
                public void onSuccess(final WixiClassifyResponse wixiClassifyResponse) {
                    // A successful classify call can still report an unsupported gateway; only a
                    // supported one goes on to load its config.
                    if (wixiClassifyResponse.isSupported()) {
                        SdkLogs.Companion.s("GI", "init: is supported");

                        // If the config JSON fails to load, the caller is told through onError.
                        if (!_init(wixiApiConsumer, wixiClassifyResponse.getConfigJson(), gatewayIpAddress)) {
                            // The caller gets onError with the same response that said the gateway
                            // is supported, because its config JSON could not be parsed.
                            wixiClassifyResponseCallback.onError(wixiClassifyResponse);
                            return;
                        }
                        // This is written after _init because _init clears the whole cache;
                        // writing it earlier would lose it. readAdvanceDiscoveryJsonFromLocal
                        // later builds its resource name from this value.
                        GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.node_slug.name(), wixiClassifyResponse.getNode_slug());
                        //when gateway is supported, add default admin and password.
                        GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.admin_name.name(), config.getDefaultAdmin());
                        // These overwrite the default credentials _init has just stored. Since
                        // _init cleared the cache, any credentials from an earlier setRouterCreds
                        // call are gone, so setRouterCreds only takes effect after init succeeds.
                        GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.admin_password.name(), config.getDefaultPassword());
                        // Success is reported only once the config is parsed, the action map is
                        // built and the cache is filled.
                        wixiClassifyResponseCallback.onSuccess(wixiClassifyResponse);

                    } else {
                        SdkLogs.Companion.s("GI", "init: is not supported");
                        // An unsupported gateway marks the SDK as not initialized, so later action
                        // calls throw instead of using an old config.
                        _setInitFalse();
                        wixiClassifyResponseCallback.onError(wixiClassifyResponse);
                    }
                }

                @Override
                public void onError(WixiClassifyResponse wixiClassifyResponse) {
                    SdkLogs.Companion.s("GI", "init: onError");
                    // The fallback blocks while it polls for an IGD, so it is handed to the
                    // executor and never runs on the callback's thread.
                    mExecutorService.execute(() -> {
                        // Waits at most 12 polls of 2 seconds each, so about 24 seconds, and
                        // returns early once the IGD flag is set.
                        checkIGD();
                        if (SDKGlobal.Companion.getIGD_FOUND()) {
                            // The UPnP path uses the IP reported by the IGD, not the one taken
                            // from the transport. router_ip therefore ends up pointing at the IGD
                            // address.
                            initWithUpnp(wixiApiConsumer, context, SDKGlobal.Companion.getGATEWAY_MAKE_FROM_IGD(),
                                    SDKGlobal.Companion.getGATEWAY_MODEL_FROM_IGD(),
                                    SDKGlobal.Companion.getGATEWAY_IP_FROM_IGD(),
                                    wixiClassifyResponseCallback
                            );
                        } else wixiClassifyResponseCallback.onError(wixiClassifyResponse);
                    });

                }
            });

        } catch (Exception e) {
            // An exception thrown while starting classification gets the same fallback as a
            // classify error, but it has no response to pass on.
            SdkLogs.Companion.e("GI", "encountered exception", e);
            mExecutorService.execute(() -> {
                checkIGD();
                if (SDKGlobal.Companion.getIGD_FOUND()) {
                    initWithUpnp(wixiApiConsumer, context, SDKGlobal.Companion.getGATEWAY_MAKE_FROM_IGD(),
                            SDKGlobal.Companion.getGATEWAY_MODEL_FROM_IGD(),
                            SDKGlobal.Companion.getGATEWAY_IP_FROM_IGD(),
                            wixiClassifyResponseCallback
                    );
                } else {
                    // Without an IGD there is no classify response to forward, so one is built
                    // with the IGD make and model from SDKGlobal and marked unsupported before it
                    // is sent to onError.
                    WixiClassifyResponse wixiClassifyResponse = new WixiClassifyResponse();
                    wixiClassifyResponse.setMake(SDKGlobal.Companion.getGATEWAY_MAKE_FROM_IGD());
                    wixiClassifyResponse.setModel(SDKGlobal.Companion.getGATEWAY_MODEL_FROM_IGD());
                    wixiClassifyResponse.setSupported(false);
                    wixiClassifyResponseCallback.onError(wixiClassifyResponse);
                }

            });
        }
    }

    /**
     * Classifies from the make and model the IGD reported, then follows the same success steps as
     * init: parse the config with the IGD IP, then store node_slug and the default credentials
     * after _init has cleared the cache. Every failure reaches the caller's onError.
     */
    private void initWithUpnp(final WixiApiConsumer wixiApiConsumer, Context context, String gatewayMakeFromIgd,
                              String gatewayModelFromIgd, final String gatewayIpAddress,
                              final WixiClassifyResponseCallback callback) {
        GIClassify giClassify = new GIClassify(context);
        giClassify.classifyWithUpnp(gatewayMakeFromIgd, gatewayModelFromIgd, new WixiClassifyResponseCallback() {
            @Override
            public void onSuccess(WixiClassifyResponse wixiClassifyResponse) {
                SdkLogs.Companion.s("GI", "initWithU onSuccess for: " + gatewayIpAddress);
                if (wixiClassifyResponse.isSupported()) {
                    // Failing to parse the config turns a supported result into an error for the
                    // caller, just as in init.
                    if (!_init(wixiApiConsumer, wixiClassifyResponse.getConfigJson(), gatewayIpAddress)) {
                        callback.onError(wixiClassifyResponse);
                        return;
                    }
                    GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.node_slug.name(), wixiClassifyResponse.getNode_slug());
                    //when gateway is supported, add default admin and password.
                    GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.admin_name.name(), config.getDefaultAdmin());
                    GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.admin_password.name(), config.getDefaultPassword());
                    callback.onSuccess(wixiClassifyResponse);

                } else {
                    // An unsupported result from the UPnP path also clears the initialized flag
                    // before the caller is told.
                    _setInitFalse();
                    callback.onError(wixiClassifyResponse);
                }
            }

            @Override
            public void onError(WixiClassifyResponse wixiClassifyResponse) {
                SdkLogs.Companion.s("GI", "initWithU onError for: " + gatewayIpAddress);
                // A UPnP classify error is passed through as is; there is no further fallback
                // after this one.
                callback.onError(wixiClassifyResponse);
            }
        });
    }

    /**
     * Only reads the SDKGlobal IGD flag that other code sets; it does no discovery itself. Each
     * pass sleeps 2 seconds and counts one poll. It stops at 12 polls or as soon as the flag is
     * set, so the caller cannot tell a timeout from success and must check the flag again.
     */
    private void checkIGD() {
        int polls = 0;
        while (!SDKGlobal.Companion.getIGD_FOUND() && polls < 12) {
            try {
                SdkLogs.Companion.s("GI", "checkIGD: Waiting for at least one IGD");
                // An interrupted sleep skips the polls increment below, so that pass is not
                // counted toward the 12.
                Thread.sleep(2 * 1000);
                polls++;
            } catch (InterruptedException e) {
                SdkLogs.Companion.e("GI", "was interrupted", e);
            }
        }
    }


    /**
     * Only clears the flag; config keeps its last parsed value.
     */
    private void _setInitFalse() {
        initialized = false;
    }


    /**
     * Parses the config JSON, forces Wi-Fi actions to lose the connection, resets the shared cache
     * to just the router IP and default credentials, and builds the action lookup map. Any
     * exception, such as malformed JSON or a config with no actions list, is logged and gives
     * false so the caller can report onError.
     */
    private boolean _init(WixiApiConsumer wixiApiConsumer, String resourceFile, String gatewayIpAddress) {
        try {
            SdkLogs.Companion.s("GI", "_init started for ip: " + gatewayIpAddress);
            GatewayInteraction.wixiNetworkTransport = wixiApiConsumer.getNetworkTransport();
            Gson gson = new Gson();
            // The field is assigned before anything is checked, so a later failure still leaves
            // this new object in place. Gson returns null for a null input string, and the loop
            // then throws, so null JSON also returns false.
            config = gson.fromJson(resourceFile, Config.class);
            //Wi-Fi actions drop the connection to the gateway
            for (Action c : config.getActions()) {
                String actionName = c.getAction();
                // Only the exact names wifi_24g and wifi_5g are flagged. The set_wifi_24g or
                // set_wifi_5g actions used by the change methods are not touched here.
                if (TextUtils.equals(actionName, "wifi_24g") || TextUtils.equals(actionName, "wifi_5g")) {
                    c.setLoseConnection(true);
                }
            }
            // Clearing removes every key, including node_slug, credentials, requestCount, nonce
            // and cached DNS or Wi-Fi values. router_ip is written again at once so later actions
            // still find the gateway address.
            GILocalStorage.GIGlobalKeyValueCache.clear();
            GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.router_ip.name(), "http://" + gatewayIpAddress);
            // Fills the config's action map, which the change methods query with containsKey to
            // pick a dedicated action or a combined one.
            createHashMapForAction(config);

            // Set before the credential writes, after the config and the action map are in place.
            initialized = true;
            GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.admin_name.name(),  config.getDefaultAdmin());
            GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.admin_password.name(),  config.getDefaultPassword());
        } catch (Exception e) {
            SdkLogs.Companion.e("GI", "encountered exception", e);
            return false;
        }
        SdkLogs.Companion.s("GI", "_init finished for ip: " + gatewayIpAddress);

        return true;
    }


    /**
     * Allow passing router creds from the receiver app
     */
    public void setRouterCreds(String username, String password) {
        // A null username or password is stored as an empty string, so the keys below always hold
        // a non-null value.
        if (username == null) {
            username = "";
        }
        if (password == null) {
            password = "";
        }
        // Both the keys the actions use and the separate _from_app copies are written. The working
        // keys can later be reset, by _init or by a password change, while the _from_app copies
        // keep what the app supplied.
        GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.admin_name.name(), username);
        GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.admin_password.name(), password);
        GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.admin_name_from_app.name(), username);
        GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.admin_password_from_app.name(), password);
        SdkLogs.Companion.s("GI", "setRouterCreds succeeded");
    }

    /**
     * @param wixiConfigResponseCallback callback for login
     * @throws NotInitilizedException      throws exception when sdk is not initialized.
     * @throws GINoActionFoundException throws when the action is not found
     */
    public void login(final WixiConfigResponseCallback wixiConfigResponseCallback) throws NotInitilizedException, GINoActionFoundException {
        // Every public action starts with this check, so any call before init succeeds, or after
        // an unsupported result, throws at once instead of reaching the network.
        if (!initialized) {
            throw new NotInitilizedException("GatewayInteraction is not initialized, please call init");
        }
        // reset global requestCount on login
        GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.requestCount.name(), "0");

        // reset the nonce key for logout
        GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.nonce.name(), null);

        // before_login runs only if the config defines it and GILocalStorage.ran_before_login is
        // still false. When it has already run, or is not defined, login goes straight to the else
        // branch.
        if (config.getActionsMap().containsKey(RouterAction.before_login.name()) && !GILocalStorage.ran_before_login) {
            // Internally before login action should be called once before any login.
            HttpExecutor.getInstance().

                    executeAction(config, RouterAction.before_login.name(), new WixiConfigResponseCallback() {
                        @Override
                        public void onSuccess(WixiConfigResponse wixiConfigResponse) {
                            SdkLogs.Companion.s("GI", "pre-login onSuccess");
                            try {
                                // login runs whether before_login succeeds or fails, so a failing
                                // pre-login step never blocks the login attempt.
                                login();
                            } catch (GINoActionFoundException e) {
                                SdkLogs.Companion.s("GI", "onSuccess: login action not found");
                            }
                        }

                        private void login() throws GINoActionFoundException {
                            // The flag is set before login is sent, so before_login is not
                            // repeated on later logins even if this login fails.
                            GILocalStorage.ran_before_login = true;
                            HttpExecutor.getInstance().executeAction(config, RouterAction.login.name(), wixiConfigResponseCallback);
                        }

                        @Override
                        public void onError(WixiConfigResponse wixiConfigResponse) {
                            SdkLogs.Companion.s("GI", "pre-login onError");
                            try {
                                login();
                            } catch (GINoActionFoundException e) {
                                SdkLogs.Companion.s("GI", "onError: login action not found");
                            }
                        }
                    });

        } else {
            // Without a pending before_login, the caller's callback is handed straight to the
            // login action.
            HttpExecutor.getInstance().executeAction(config, RouterAction.login.name(), wixiConfigResponseCallback);
        }

    }

    /**
     * Sends the config's logout action. It does not clear credentials or the nonce; login resets
     * the nonce and requestCount.
     */
    public void logout(final WixiConfigResponseCallback wixiConfigResponseCallback) throws NotInitilizedException, GINoActionFoundException {
        if (!initialized) {
            throw new NotInitilizedException("GatewayInteraction is not initialized, please call init");
        }
        HttpExecutor.getInstance().executeAction(config, RouterAction.logout.name(), wixiConfigResponseCallback);

    }

    /**
     * Reads Wi-Fi details through the get_wifi_details_new action. The results arrive only in the
     * callback, and nothing is written to the cache here.
     */
    public void getSSIDAndPassphrase(final WixiConfigResponseCallback wixiConfigResponseCallback) throws NotInitilizedException, GINoActionFoundException {
        if (!initialized) {
            throw new NotInitilizedException("GatewayInteraction is not initialized, please call init");
        }
        HttpExecutor.getInstance().executeAction(config, RouterAction.get_wifi_details_new.name(), wixiConfigResponseCallback);

    }


    /**
     * Runs an action by its raw name. A null or empty name throws GIInvalidInputException before
     * HttpExecutor sees it; a name missing from the config comes back from HttpExecutor as
     * GINoActionFoundException.
     */
    private void executeAction(String action, final WixiConfigResponseCallback wixiConfigResponseCallback) throws NotInitilizedException, GINoActionFoundException, GIInvalidInputException {
        if (!initialized) {
            throw new NotInitilizedException("GatewayInteraction is not initialized, please call init");
        }
        if (GiUtils.isEmpty(action)) {
            String msg = "action :" + action + " is empty";
            SdkLogs.Companion.e("GI", msg);
            throw new GIInvalidInputException(msg);
        }
        HttpExecutor.getInstance().executeAction(config, action, wixiConfigResponseCallback);
    }

    /**
     * Public entry for enum-named actions. It passes the constant's name to the string overload,
     * which checks initialization again.
     */
    public void executeAction(RouterAction action, final WixiConfigResponseCallback wixiConfigResponseCallback) throws NotInitilizedException, GINoActionFoundException, GIInvalidInputException {
        if (!initialized) {
            throw new NotInitilizedException("GatewayInteraction is not initialized, please call init");
        }
        executeAction(action.name(), wixiConfigResponseCallback);
    }

    public void reboot(final WixiConfigResponseCallback wixiConfigResponseCallback) throws NotInitilizedException, GINoActionFoundException {
        if (!initialized) {
            throw new NotInitilizedException("GatewayInteraction is not initialized, please call init");
        }
        HttpExecutor.getInstance().executeAction(config, RouterAction.reboot.name(), wixiConfigResponseCallback);
    }


    /**
     * @param ssid                       - ssid to set
     * @param wixiConfigResponseCallback - contains list or responses
     * @throws NotInitilizedException      - SDK is not initialized
     * @throws GINoActionFoundException - discovery is not supporting this feature
     * @throws GIInvalidInputException     - input is empty or not in correct format
     */
    public void change24gSSID(final String ssid, final WixiConfigResponseCallback wixiConfigResponseCallback) throws NotInitilizedException, GINoActionFoundException, GIInvalidInputException {
        if (!initialized) {
            throw new NotInitilizedException("GatewayInteraction is not initialized, please call init");
        }
        // An empty string is rejected just like null, although the message only says null.
        if (ssid == null || ssid.isEmpty()) {
            SdkLogs.Companion.e("GI", "SSID is null");
            throw new GIInvalidInputException("SSID is null");
        }
        String action;
        // A config with a dedicated set_wifi_24g_ssid action gets that action. For example, a
        // config that defines only set_wifi_24g runs that combined action with the new SSID placed
        // in the cache.
        if (config.getActionsMap().containsKey(RouterAction.set_wifi_24g_ssid.name())) {
            // if there is a action defined for 2.4g for changing ssid, then directly set it
            action = RouterAction.set_wifi_24g_ssid.name();
        } else {
            // else execute the action for changing ssid and passphrase of 2.4g
            action = RouterAction.set_wifi_24g.name();
        }
        // The SSID is written to the cache under wifi_24g_ssid before the action runs and put back
        // if the action reports an error.
        executeGenericAction(RouterParameters.wifi_24g_ssid.name(), ssid, action, wixiConfigResponseCallback);
        // Only submission is logged here; the actual outcome arrives through the callback.
        SdkLogs.Companion.i("GI", "Change 2.4 ssid job submitted with new ssid:" + ssid);

    }

    /**
     * @param passpharase                - passphrase to set
     * @param wixiConfigResponseCallback - contains list or responses
     * @throws NotInitilizedException      - SDK is not initialized
     * @throws GINoActionFoundException - discovery is not supporting this feature
     * @throws GIInvalidInputException     - input is empty or not in correct format
     */
    public void change24gPassphrase(final String passpharase, final WixiConfigResponseCallback wixiConfigResponseCallback) throws NotInitilizedException, GINoActionFoundException, GIInvalidInputException {
        if (!initialized) {
            throw new NotInitilizedException("GatewayInteraction is not initialized, please call init");
        }
        if (passpharase == null || passpharase.isEmpty()) {
            SdkLogs.Companion.e("GI", "Passphrase is null");
            throw new GIInvalidInputException("Passphrase is null");
        }
        String action;
        // Same choice as for the SSID: the dedicated passphrase action if the config has one,
        // otherwise the combined 2.4 GHz action.
        if (config.getActionsMap().containsKey(RouterAction.set_wifi_24g_passphrase.name())) {
            // if there is a action defined for 2.4g for changing passphrase, then directly set it
            action = RouterAction.set_wifi_24g_passphrase.name();
        } else {
            // else execute the action for changing ssid and passphrase of 2.4g
            action = RouterAction.set_wifi_24g.name();
        }
        // The passphrase goes into the cache under wifi_24g_passphrase for the action to use and
        // is put back if the action fails.
        executeGenericAction(RouterParameters.wifi_24g_passphrase.name(), passpharase, action, wixiConfigResponseCallback);
        SdkLogs.Companion.i("GI", "Change passphrase for 2.4 job submited");
    }

    /**
     * @param ssid                       - ssid to set
     * @param wixiConfigResponseCallback - contains list or responses
     * @throws NotInitilizedException      - SDK is not initialized
     * @throws GINoActionFoundException - discovery is not supporting this feature
     * @throws GIInvalidInputException     - input is empty or not in correct format
     */
    public void change5gSSID(final String ssid, final WixiConfigResponseCallback wixiConfigResponseCallback) throws NotInitilizedException, GINoActionFoundException, GIInvalidInputException {
        if (!initialized) {
            throw new NotInitilizedException("GatewayInteraction is not initialized, please call init");
        }
        if (ssid == null || ssid.isEmpty()) {
            SdkLogs.Companion.e("GI", "SSID is null");
            throw new GIInvalidInputException("SSID is null");
        }
        String action;
        // The names must match the config action keys for the lookup to work.
        if (config.getActionsMap().containsKey(RouterAction.set_wifi_5g_ssid.name())) {
            // Uses the dedicated 5 GHz SSID action when it exists; otherwise the combined
            // set_wifi_5g action below.
            action = RouterAction.set_wifi_5g_ssid.name();
        } else action = RouterAction.set_wifi_5g.name();
        // The new SSID is cached under wifi_5g_ssid during the request and the old value is put
        // back on error.
        executeGenericAction(RouterParameters.wifi_5g_ssid.name(), ssid, action, wixiConfigResponseCallback);
    }

    /**
     * @param passpharase                - passphrase to set
     * @param wixiConfigResponseCallback - contains list or responses
     * @throws NotInitilizedException      - SDK is not initialized
     * @throws GINoActionFoundException - discovery is not supporting this feature
     * @throws GIInvalidInputException     - input is empty or not in correct format
     */
    public void change5gPassphrase(final String passpharase, final WixiConfigResponseCallback wixiConfigResponseCallback) throws NotInitilizedException, GINoActionFoundException, GIInvalidInputException {
        if (!initialized) {
            throw new NotInitilizedException("GatewayInteraction is not initialized, please call init");
        }
        if (passpharase == null || passpharase.isEmpty()) {
            SdkLogs.Companion.e("GI", "Passphrase is null");
            throw new GIInvalidInputException("Passphrase is null");
        }
        String action;
        if (config.getActionsMap().containsKey(RouterAction.set_wifi_5g_passphrase.name())) {
            // Uses the dedicated 5 GHz passphrase action when present, else the combined
            // set_wifi_5g action.
            action = RouterAction.set_wifi_5g_passphrase.name();
        } else action = RouterAction.set_wifi_5g.name();
        // The passphrase is cached under wifi_5g_passphrase for the request, with rollback on
        // error.
        executeGenericAction(RouterParameters.wifi_5g_passphrase.name(), passpharase, action, wixiConfigResponseCallback);
    }

    /**
     * @param ppds                       - Primary Dns
     * @param psds                       - Secandory Dns
     * @param wixiConfigResponseCallback - contains list or responses
     * @throws NotInitilizedException      - SDK is not initialized
     * @throws GINoActionFoundException - discovery is not supporting this feature
     * @throws GIInvalidInputException     - input is empty or not in correct format
     */
    public void changeDNS(final String ppds, final String psds, final WixiConfigResponseCallback wixiConfigResponseCallback) throws NotInitilizedException, GINoActionFoundException, GIInvalidInputException {
        if (!initialized) {
            throw new NotInitilizedException("GatewayInteraction is not initialized, please call init");
        }
        // Both servers are required; an empty or null value for either throws before the cache is
        // touched.
        if (ppds == null || ppds.isEmpty()) {
            SdkLogs.Companion.e("GI", "PrimaryDnsServer is null");
            throw new GIInvalidInputException("PrimaryDnsServer is null");
        }
        if (psds == null || psds.isEmpty()) {
            SdkLogs.Companion.e("GI", "SecondaryDnsServer is null");
            throw new GIInvalidInputException("SecondaryDnsServer is null");
        }
        // newValues stays empty because both new servers are written to the cache directly, so the
        // success step adds nothing more.
        HashMap<String, String> oldValues = new HashMap<>();
        HashMap<String, String> newValues = new HashMap<>();
        // The current values are captured before the overwrite below, so the error path can
        // restore them. A key never set before is captured as null.
        oldValues.put(RouterParameters.secondaryDnsServer.name(), GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.secondaryDnsServer.name()));
        oldValues.put(RouterParameters.primaryDnsServer.name(), GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.primaryDnsServer.name()));
        GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.secondaryDnsServer.name(), psds);
        GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.primaryDnsServer.name(), ppds);
        // set_dns_resolver is expected to read both servers from the cache, which is why they are
        // stored before the call.
        executeGenericAction(newValues, oldValues, RouterAction.set_dns_resolver.name(), wixiConfigResponseCallback);
    }

    /**
     * @param password                   - paaword to set
     * @param wixiConfigResponseCallback - contains list or responses
     * @throws NotInitilizedException      - SDK is not initialized
     * @throws GINoActionFoundException - discovery is not supporting this feature
     * @throws GIInvalidInputException     - input is empty or not in correct format
     */
    public void changeAdminPassword(final String password, final WixiConfigResponseCallback wixiConfigResponseCallback) throws NotInitilizedException, GINoActionFoundException, GIInvalidInputException {
        if (!initialized) {
            throw new NotInitilizedException("GatewayInteraction is not initialized, please call init");
        }
        if (password == null || password.isEmpty()) {
            SdkLogs.Companion.e("GI", "Password is null");
            throw new GIInvalidInputException("Password is null");
        }
        // The old admin password is saved for the error path. The new one is applied to
        // admin_password only after success, so the running request still uses the old
        // credentials.
        HashMap<String, String> oldValues = new HashMap<>();
        oldValues.put(RouterParameters.admin_password.name(), GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.admin_password.name()));
        HashMap<String, String> newValues = new HashMap<>();
        newValues.put(RouterParameters.admin_password.name(), password);
        // the action reads the new password from the new_password parameter
        GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.new_password.name(), password);
        // new_password is not rolled back on error; only admin_password is put back to its saved
        // value.
        executeGenericAction(newValues, oldValues, RouterAction.set_admin_password.name(), wixiConfigResponseCallback);
    }

    /**
     * Writes one cache key before the request and restores it on error. For example, with
     * wifi_5g_ssid holding "Home" and a new value of "Office", the cache holds "Office" during the
     * request and goes back to "Home" on error. If the key was unset, the restore puts null.
     */
    private void executeGenericAction(final String resource, final String
            newValue, String action, final WixiConfigResponseCallback wixiConfigResponseCallback) throws GINoActionFoundException {
        // Read before the overwrite so the error callback can restore it. The inner class captures
        // this local.
        String oldValue = GILocalStorage.GIGlobalKeyValueCache.get(resource);
        GILocalStorage.GIGlobalKeyValueCache.put(resource, newValue);
        // A GINoActionFoundException from HttpExecutor is thrown after the cache has already been
        // changed.
        HttpExecutor.getInstance().executeAction(config, action, new WixiConfigResponseCallback() {
            @Override
            public void onSuccess(WixiConfigResponse wixiConfigResponse) {
                SdkLogs.Companion.i("GI", "executeGenericAction onSuccess");
                wixiConfigResponseCallback.onSuccess(wixiConfigResponse);
            }

            @Override
            public void onError(WixiConfigResponse wixiConfigResponse) {
                SdkLogs.Companion.i("GI", "executeGenericAction onError");
                // If action failed then set back to the old value
                GILocalStorage.GIGlobalKeyValueCache.put(resource, oldValue);
                wixiConfigResponseCallback.onError(wixiConfigResponse);
            }
        });
    }

    /**
     * Unlike the single-key overload, this one leaves the cache alone until the result arrives.
     * newValue is applied only on success and oldValue only on error.
     */
    private void executeGenericAction(final HashMap<String, String> newValue, final HashMap<String, String>
            oldValue, String action, final WixiConfigResponseCallback wixiConfigResponseCallback) throws
            GINoActionFoundException, NotInitilizedException {
        if (!initialized) {
            throw new NotInitilizedException("GatewayInteraction is not initialized, please call init");
        }
        HttpExecutor.getInstance().executeAction(config, action, new WixiConfigResponseCallback() {
            @Override
            public void onSuccess(WixiConfigResponse wixiConfigResponse) {
                // The caller's onSuccess runs before newValue is copied into the cache, so code in
                // that callback still reads the previous values.
                wixiConfigResponseCallback.onSuccess(wixiConfigResponse);
                GILocalStorage.GIGlobalKeyValueCache.putAll(newValue);
            }

            @Override
            public void onError(WixiConfigResponse wixiConfigResponse) {
                // If action failed then set back to the old value
                GILocalStorage.GIGlobalKeyValueCache.putAll(oldValue);
                wixiConfigResponseCallback.onError(wixiConfigResponse);
            }
        });
    }

    /**
     * Runs advanced discovery URLs: it takes the JSON from the argument or from a bundled resource
     * named after node_slug, logs in, and then hands the parsed URL list to HttpExecutor. Errors
     * before login are thrown; errors after login go to the callback's onError.
     */
    public void executeAdvancedDiscoveryUrls(String advancedDiscoveryJson, final WixiADResponseCallback wixiADResponseCallback, Context context) throws NotInitilizedException, GIInvalidInputException, Exception {
        SdkLogs.Companion.s("GI", "execute AD Urls started");
        if (!initialized) {
            throw new NotInitilizedException("GatewayInteraction is not initialized, please call init");
        }
        if (advancedDiscoveryJson == null || advancedDiscoveryJson.isEmpty()) {
            // A null or empty argument falls back to the local resource that matches the
            // classified gateway.
            advancedDiscoveryJson = readAdvanceDiscoveryJsonFromLocal(context);
        }
        // If the local lookup also found nothing, the method throws before any network traffic.
        if (advancedDiscoveryJson == null || advancedDiscoveryJson.isEmpty()) {
            SdkLogs.Companion.s("GI", "AD result is empty");
            throw new GIInvalidInputException("AD result is empty");
        }

        // The inner callback needs an effectively final copy, because the parameter was reassigned
        // above.
        final String advancedDiscoveryJson2 = advancedDiscoveryJson;

        // login may itself throw NotInitilizedException or GINoActionFoundException, which reach
        // this method's caller directly.
        login(new WixiConfigResponseCallback() {
            @Override
            public void onSuccess(WixiConfigResponse wixiConfigResponse) {
                SdkLogs.Companion.s("GI", "login onSuccess");
                try {
                    Gson gson = new Gson();
                    // A null parse result or an exception is logged and reported through the
                    // callback's onError.
                    DiscoveryUrls discoveryUrls = gson.fromJson(advancedDiscoveryJson2, DiscoveryUrls.class);
                    if (discoveryUrls != null) {
                        // A missing response section makes this line throw. The catch below
                        // reports that through onError.
                        List<Url> urls = discoveryUrls.getResponse().getUrls();
                        // The result of running the URLs is delivered straight to the advanced
                        // discovery callback.
                        HttpExecutor.getInstance().executeAdvancedDiscoveryUrls(urls, wixiADResponseCallback);
                    } else {
                        SdkLogs.Companion.e("GI", "DiscoveryUrls is null json:" + advancedDiscoveryJson2);
                        // With no discovery result, the login response is converted so the caller
                        // still gets a WixiADResponse.
                        wixiADResponseCallback.onError(WixiADResponse.Companion.fromWixiConfigResponse(wixiConfigResponse));
                    }
                } catch (Exception e) {
                    SdkLogs.Companion.e("GI", "Failed to execute AD urls", e);
                    wixiADResponseCallback.onError(WixiADResponse.Companion.fromWixiConfigResponse(wixiConfigResponse));
                }
            }

            @Override
            public void onError(WixiConfigResponse wixiConfigResponse) {
                SdkLogs.Companion.s("GI", "login onError");
                // A failed login is reported as an advanced discovery error, and no URLs are run.
                wixiADResponseCallback.onError(WixiADResponse.Companion.fromWixiConfigResponse(wixiConfigResponse));
            }
        });
    }

    private String readAdvanceDiscoveryJsonFromLocal(Context context) {
        try {
            // The name is "ad_" plus the cached node_slug, so the slug "abc" gives "ad_abc".
            // Without a slug, string concatenation yields "ad_null".
            String advancedADFilename = "ad_" + (String) GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.node_slug.name());
            String advanceDiscoveryJsonResourceName = GiUtils.getResourceName(advancedADFilename);
            // A resolved name containing UNKNOWN counts as not found, and the method falls through
            // to return null.
            if (!advanceDiscoveryJsonResourceName.contains("UNKNOWN")) {
                return GiUtils.readResourceFile(advanceDiscoveryJsonResourceName, context);
            }
        } catch (Exception e) {
            SdkLogs.Companion.e("GI", "encountered exception", e);
        }
        // Reached when no resource matched or any step threw; the caller treats null like an empty
        // JSON string.
        return null;

    }

    /**
     * get config
     *
     * @return Config
     */
    public Config getConfig() {
        // Returns the live object, not a copy. It is null before the first successful _init, and
        // it may hold the result of a later failed parse.
        return config;
    }

    /**
     * Fills the config's own action map, keyed by each action's name. If two actions share a name,
     * the one later in the list replaces the earlier. A null config is skipped without error.
     */
    private void createHashMapForAction(Config config) {
        if (config == null) {
            return;
        }
        for (Action action : config.getActions()) {
            config.getActionsMap().put(action.getAction(), action);
        }
    }

}
