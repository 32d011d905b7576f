/*
 * Builds two ReactNativeHost variants: a default host that carries the full set of React Native
 * packages, and a notifications host with a smaller set that loads its own JS bundle. Both hosts
 * turn off developer support. Each time React Native asks either host for packages, it first runs
 * BridgeServicesInitializer.InitializeServices to get a map of services, then replaces the global
 * OkHttp client factory with one that returns a certificate-pinned client. That same map is passed
 * to the CongoDramelinHomePackage and WebViewBridgePackage instances, so both packages see the
 * same services.
 */
package com.renratro.solutohome.di.modules;

import android.app.Application;

import cl.json.RNSharePackage;

import com.BV.LinearGradient.LinearGradientPackage;
import com.RNFetchBlob.RNFetchBlobPackage;
import com.airbnb.android.react.lottie.LottiePackage;
import com.renratro.solutohome.authentication.OkHttpCertPin;
import com.renratro.solutohome.content.ContentWebViewPackage;
import com.renratro.solutohome.nativeModules.CongoDramelinHomePackage;
import com.renratro.solutohome.nativeModules.NativeModulesPackage;
import com.renratro.solutohome.nativeModules.NotificationsNativeModulesPackage;
import com.renratro.solutohome.screenshare.RNScreenShare.ScreenSharePackage;
import com.renratro.solutohome.telemetry.telemetriesRetriever.RNTelemetriesRetrieverPackage;
import com.renratro.solutohome.util.BridgeServicesInitializer;
import com.renratro.solutohome.webViewBridge.WebViewBridgeInitializer;
import com.renratro.solutohome.webViewBridge.WebViewBridgePackage;
import com.brentvatne.react.ReactVideoPackage;
import com.bugsnag.BugsnagReactNative;
import com.burnweb.rnsendintent.RNSendIntentPackage;
import com.devfd.RNGeocoder.RNGeocoderPackage;
import com.devstepbcn.wifi.AndroidWifiPackage;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.facebook.react.shell.MainReactPackage;
import com.gantix.JailMonkey.JailMonkeyPackage;
import com.github.yamill.orientation.OrientationPackage;
import com.horcrux.svg.SvgPackage;
import com.ixsaza.react.RNTwilioVoice.TwilioVoicePackage;
import com.imagepicker.ImagePickerPackage;
import com.ninty.system.setting.SystemSettingPackage;
import com.pusherman.networkinfo.RNNetworkInfoPackage;
import com.reactlibrary.RNAndroidPackagemanagerPackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.robinpowered.react.battery.DeviceBatteryPackage;
import com.solinor.bluetoothstatus.RNBluetoothManagerPackage;
import com.dramelin.react.lockedscrollview.LockableScrollViewPackage;
import com.dramelin.react.networkdiscovery.NetworkDiscoveryPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.telephony.TelephonyPackage;

import fr.bamlab.rnimageresizer.ImageResizerPackage;

import io.branch.rnbranch.RNBranchPackage;
import io.invertase.firebase.RNFirebasePackage;
import io.invertase.firebase.auth.RNFirebaseAuthPackage;
import io.invertase.firebase.database.RNFirebaseDatabasePackage;
import io.invertase.firebase.storage.RNFirebaseStoragePackage;
import io.rumors.reactnativesettings.RNSettingsPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

import dramelin.scheduledlaunch.RNScheduledLaunchPackage;
import dramelin.timemonitor.RNTimeMonitorPackage;

/**
 * Has no state; every call to a provides method builds a new anonymous ReactNativeHost.
 */
public class ReactNativeModule {


    /**
     * okHttpCertPin and bridgeServicesInitializer are final because the anonymous host reads them
     * later, inside getPackages, after this method has returned.
     */
    public ReactNativeHost providesDefaultReactNativeHost(Application application, final OkHttpCertPin okHttpCertPin,
                                                          ContentWebViewPackage contentWebViewPackage,
                                                          NativeModulesPackage nativeModulesPackage,
                                                          ScreenSharePackage screenSharePackage,
                                                          RNTelemetriesRetrieverPackage telemetriesRetrievePackage,
                                                          final BridgeServicesInitializer bridgeServicesInitializer) {

        return new ReactNativeHost(application) {
            @Override
            public boolean getUseDeveloperSupport() {
                // Returning false makes the host load its bundled JS instead of connecting to a
                // development server.
                return false;
            }

            @Override
            protected List<ReactPackage> getPackages() {
                // Services are created when React Native requests the package list, not when the
                // host is provided, and again on any later request.
                HashMap<String, Object> modules = bridgeServicesInitializer.InitializeServices();
                // The pinned client factory is installed before the list is returned, so it is
                // already in place when these packages create native modules that obtain clients
                // from OkHttpClientProvider.
                rebuildOkHttp(okHttpCertPin);
                // Arrays.asList gives a fixed-size list; the four injected packages come last,
                // after every package built here, and BugsnagReactNative supplies its package
                // through a static call rather than a constructor.
                return Arrays.<ReactPackage>asList(
                        new RNSharePackage(),
                        new MainReactPackage(),
                        new ImageResizerPackage(),
                        new AndroidWifiPackage(),
                        new DeviceBatteryPackage(),
                        new ReactVideoPackage(),
                        new TwilioVoicePackage(),
                        new LottiePackage(),
                        new RNSendIntentPackage(),
                        new CongoDramelinHomePackage(modules),
                        new WebViewBridgePackage(modules, new WebViewBridgeInitializer()),
                        new LinearGradientPackage(),
                        new RNBranchPackage(),
                        new SvgPackage(),
                        new RNGestureHandlerPackage(),
                        new SystemSettingPackage(),
                        new RNFetchBlobPackage(),
                        new RNScheduledLaunchPackage(),
                        new RNTimeMonitorPackage(),
                        new ImagePickerPackage(),
                        new OrientationPackage(),
                        BugsnagReactNative.getPackage(),
                        new LockableScrollViewPackage(),
                        new RNFirebasePackage(),
                        new RNFirebaseAuthPackage(),
                        new RNFirebaseDatabasePackage(),
                        new RNFirebaseStoragePackage(),
                        new RNBluetoothManagerPackage(),
                        new RNSettingsPackage(),
                        new TelephonyPackage(),
                        new RNGeocoderPackage(),
                        new RNAndroidPackagemanagerPackage(),
                        new JailMonkeyPackage(),
                        new NetworkDiscoveryPackage(),
                        new RNNetworkInfoPackage(),
                        new NetInfoPackage(),
                        contentWebViewPackage,
                        nativeModulesPackage,
                        screenSharePackage,
                        telemetriesRetrievePackage
                );
            }
        };
    }

    /**
     * Same structure as the default host, with a shorter package list, a
     * NotificationsNativeModulesPackage in place of the screen-share and telemetry packages, and a
     * separate JS entry point and bundle.
     */
    public ReactNativeHost providesNotificationsReactNativeHost(Application application, final OkHttpCertPin okHttpCertPin,
                                                                ContentWebViewPackage contentWebViewPackage,
                                                                NativeModulesPackage nativeModulesPackage,
                                                                NotificationsNativeModulesPackage notificationsNativeModulesPackage,
                                                                final BridgeServicesInitializer bridgeServicesInitializer) {

        return new ReactNativeHost(application) {

            @Override
            public boolean getUseDeveloperSupport() {
                return false;
            }

            @Override
            protected List<ReactPackage> getPackages() {
                HashMap<String, Object> modules = bridgeServicesInitializer.InitializeServices();
                rebuildOkHttp(okHttpCertPin);
                // The list is copied into an ArrayList, so the returned list can be resized,
                // unlike the default host's fixed-size list; the raw type passes as
                // List<ReactPackage> with an unchecked warning.
                ArrayList packages = new ArrayList<ReactPackage>(Arrays.<ReactPackage>asList(
                        new MainReactPackage(),
                        new CongoDramelinHomePackage(modules),
                        new WebViewBridgePackage(modules, new WebViewBridgeInitializer()),
                        new LinearGradientPackage(),
                        new SvgPackage(),
                        new RNGestureHandlerPackage(),

                        new RNTimeMonitorPackage(),

                        new OrientationPackage(),
                        BugsnagReactNative.getPackage(),
                        nativeModulesPackage,
                        contentWebViewPackage,
                        notificationsNativeModulesPackage
                ));

                return packages;
            }

            @Override
            protected String getJSMainModuleName() {
                // Overrides the entry module so this host runs the notifications script rather
                // than the default host's.
                return "notifications.android";
            }


            @Override
            protected String getBundleAssetName() {
                // With developer support off, the script is loaded from this asset file, so the
                // bundle must be packaged in the app's assets under exactly this name.
                return "notifications.android.bundle";
            }
        };
    }

    /**
     * Takes the client that OkHttpClientProvider currently hands out, lets OkHttpCertPin.extend
     * derive a pinned client from it, and installs a factory that returns that one instance for
     * later client creation.
     */
    private void rebuildOkHttp(final OkHttpCertPin okHttpCertPin) {
        // Set the pinned OkHttpClient globally for all native modules
        final OkHttpClient okHttpCertPinInstance = okHttpCertPin.extend(OkHttpClientProvider.getOkHttpClient());
        // Every client later requested through this factory is the same instance, so those modules
        // share one client and its pinning setup.
        OkHttpClientProvider.setOkHttpClientFactory(new OkHttpCertPinClientFactory(okHttpCertPinInstance));
    }
}
