/*
 * Builds app-wide objects, mostly initializers and shared services used at startup, each created
 * only from the arguments its method receives. The one state kept is the Application given to the
 * constructor. provideApplication returns it, and the activity lifecycle callbacks are built with
 * it. Each method creates a new object on every call, so the caller decides how many instances
 * exist and how long they live.
 */
package com.renratro.solutohome.di.modules;

import android.app.Application;
import android.content.Context;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.permissions.DangerousPermissionsStateGetter;
import com.renratro.solutohome.R;
import com.renratro.solutohome.DramelinHomeAppActivityLifecycleCallbacks;
import com.renratro.solutohome.audit.EnvironmentContext;
import com.renratro.solutohome.audit.crashlytics.CrashlyticsAppender;
import com.renratro.solutohome.audit.loggingApi.LoggingApiAppender;
import com.renratro.solutohome.authentication.AuthenticationEventsBusListener;
import com.renratro.solutohome.bootstrap.EventBusListenersInitializer;
import com.renratro.solutohome.bootstrap.FeatureLifecycleTriggersInitializer;
import com.renratro.solutohome.bootstrap.LogInitializer;
import com.renratro.solutohome.bootstrap.NotificationChannelsInitializer;
import com.renratro.solutohome.bootstrap.VersionPersister;
import com.renratro.solutohome.configuration.refresh.AgentConfigurationChangeListener;
import com.renratro.solutohome.eventBus.EventBus;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.externalrequests.endpoints.services.AppInfoController;
import com.renratro.solutohome.externalrequests.endpoints.services.ConfigurationController;
import com.renratro.solutohome.externalrequests.endpoints.services.TelemetryController;
import com.renratro.solutohome.externalrequests.endpoints.testingApp.TestBridgeFacade;
import com.renratro.solutohome.featureLifecycleTriggers.FeatureLifecycleTrigger;
import com.renratro.solutohome.friendlyName.FriendlyNameListener;
import com.renratro.solutohome.identity.DeviceIdProvider;
import com.renratro.solutohome.storage.AppStorage;
import com.datatheorem.android.trustkit.TrustKit;

import java.util.List;

public class AppModule {
    /**
     * Assigned only by the constructor, and read by provideApplication and
     * provideDramelinHomeAppActivityLifecycleCallbacks.
     */
    private Application mApplication;

    public AppModule(Application application) {
        this.mApplication = application;
    }

    public Application provideApplication() {
        return mApplication;
    }

    VersionPersister provideVersionPersister(AppStorage appStorage) {
        return new VersionPersister(appStorage);
    }

    TrustKit provideTrustKit(Context context) {
        // TrustKit is configured from the network_security_config XML resource, which is read
        // through the given Context.
        return TrustKit.initializeWithNetworkSecurityConfiguration(context, R.xml.network_security_config);
    }

    NotificationChannelsInitializer provideNotificationChannelsInitializer(Context context) {
        return new NotificationChannelsInitializer(context);
    }

    LogInitializer provideLogInitializer(Context context, CrashlyticsAppender crashlyticsAppender, LoggingApiAppender loggingApiAppender, DeviceIdProvider deviceIdProvider, EnvironmentContext environmentContext) {
        // The Context and the four collaborators are passed to the LogInitializer constructor
        // unchanged and in the same order.
        return new LogInitializer(context, crashlyticsAppender, loggingApiAppender, deviceIdProvider, environmentContext);
    }

    DramelinHomeAppActivityLifecycleCallbacks provideDramelinHomeAppActivityLifecycleCallbacks(
            AnalyticsDispatcher analyticsDispatcher,
            AppStorage appStorage) {
        // The callbacks get the Application stored at construction, not one passed in, so this
        // module must have been built with the app's real Application.
        return new DramelinHomeAppActivityLifecycleCallbacks(mApplication, analyticsDispatcher, appStorage);
    }

    FeatureLifecycleTriggersInitializer provideFeatureLifecycleTriggersInitializer(List<FeatureLifecycleTrigger> featureLifecycleTriggers, PublishSubjectAppEventBus publishSubjectAppEventBus) {
        // This initializer takes the concrete PublishSubjectAppEventBus, whereas
        // provideBootstrappers takes the EventBus type.
        return new FeatureLifecycleTriggersInitializer(featureLifecycleTriggers, publishSubjectAppEventBus);
    }

    PublishSubjectAppEventBus provideAppEventBus() {
        // Each call creates a separate bus, and publishers and listeners only reach each other
        // when they share one instance, so the result must be reused rather than requested again.
        return new PublishSubjectAppEventBus();
    }

    TestBridgeFacade provideTestBridgeFacade(
            Context context,
            AppInfoController appInfoController,
            ConfigurationController configurationController,
            TelemetryController telemetryController
    ) {
        // Combines the Context and the app-info, configuration and telemetry controllers into one
        // facade.
        return new TestBridgeFacade(context, appInfoController, configurationController, telemetryController);
    }

    EventBusListenersInitializer provideBootstrappers(
            EventBus eventBus,
            AuthenticationEventsBusListener authenticationEventsBusListener,
            FriendlyNameListener friendlyNameListener,
            AgentConfigurationChangeListener agentConfigurationChangeListener
    ) {
        // Despite the method name, this returns a single EventBusListenersInitializer that holds
        // the bus and the three listeners passed in.
        return new EventBusListenersInitializer(eventBus, authenticationEventsBusListener, friendlyNameListener, agentConfigurationChangeListener);
    }

    public DangerousPermissionsStateGetter provideDangerousPermissionsState(Context context) {
        // Each call creates a new reader bound to the given Context.
        return new DangerousPermissionsStateGetter(context);
    }
}
