/*
 * Sets up the application process: initAppComponent builds the dependency graph and fills the
 * injected fields, and onCreate then runs the startup steps in a fixed order using those fields.
 * AppState is initialized first, because later steps such as the country code fetch read it. Then
 * come feature triggers, event bus listeners, the crash handler, logging, notification channels,
 * configuration refreshes and the app-created event on both event buses. Activity lifecycle
 * callbacks are registered last. Two React Native hosts are exposed, along with a flag that other
 * code sets to say whether the main activity is available.
 */
package com.renratro.solutohome;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.bootstrap.EventBusListenersInitializer;
import com.renratro.solutohome.bootstrap.FeatureLifecycleTriggersInitializer;
import com.renratro.solutohome.bootstrap.LogInitializer;
import com.renratro.solutohome.bootstrap.NotificationChannelsInitializer;
import com.renratro.solutohome.configuration.refresh.ConfigurationRefresher;
import com.renratro.solutohome.di.InjectingApplication;
import com.renratro.solutohome.di.component.DaggerAppComponent;
import com.renratro.solutohome.di.modules.AndroidModule;
import com.renratro.solutohome.di.modules.AppModule;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.eventBus.events.AppCreatedEvent;
import com.renratro.solutohome.util.AppState;
import com.renratro.solutohome.util.location.CountryCodeService;
import com.renratro.solutohome.util.location.FetchCountryCodeResult;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.google.common.base.Optional;

import javax.inject.Inject;

import io.branch.referral.Branch;

import rx.functions.Action2;

import dramelin.timemonitor.TimeMonitor;

/**
 * Suppresses the lint warning that this Application subclass is not declared in the manifest.
 */
@SuppressLint("Registered")
public class DramelinHomeApp extends InjectingApplication implements ReactApplication {
  /**
   * Both hosts share the type ReactNativeHost, so the members injector tells them apart only by
   * provider position; swapping its first two arguments would swap the hosts.
   */
  @Inject
  ReactNativeHost reactNativeDefaultHost;
  @Inject
  ReactNativeHost reactNativeNotificationsHost;

  @Inject
  AnalyticsDispatcher analyticsDispatcher;

  @Inject
  DramelinHomeAppActivityLifecycleCallbacks mDramelinHomeAppActivityLifecycleCallbacks;

  @Inject
  PublishSubjectAppEventBus publishSubjectAppEventBus;

  @Inject
  com.renratro.solutohome.eventBus.EventBus eventBus;

  @Inject
  FeatureLifecycleTriggersInitializer featureLifecycleTriggersInitializer;

  @Inject
  LogInitializer logInitializer;

  @Inject
  CountryCodeService countryCodeService;

  @Inject
  ConfigurationRefresher mConfigurationRefresher;

  @Inject
  EventBusListenersInitializer eventBusListenersInitializer;

  @Inject
  ConfigurationSet mConfigurationSet;

  @Inject
  NotificationChannelsInitializer mNotificationChannelsInitializer;

  /**
   * Not volatile and starts false; it holds whatever the last call to setIsMainActivityAvailable
   * stored.
   */
  private boolean mIsMainActivityAvailable;

  @Override
  public void onCreate() {
    // Every injected field used below must already be non-null by the time this returns.
    super.onCreate();

    // The label must match the stop call at the end of onCreate exactly, or the two calls will not
    // pair up.
    TimeMonitor.start("Home_Bootstrap_Native_application-on-create");
    
    // Creates the Branch SDK instance for this application before any activity is created.
    Branch.getAutoInstance(this);

    //First thing to initialize
    initAppState();

    //Initialize all the triggers of the different features
    featureLifecycleTriggersInitializer.initTriggers();

    //Initialize all eventBus listeners
    eventBusListenersInitializer.initEventBusListeners();

    //Setup our developer-defined exception handler
    Thread.setDefaultUncaughtExceptionHandler(new AppUncaughtExceptionHandler(this,
        Thread.getDefaultUncaughtExceptionHandler(),
        analyticsDispatcher));

    // Protected, so a subclass can replace logging setup without changing the order of the other
    // steps.
    initLogging();

    initNotificaionChannels();

    // The timeline flag refresh is requested before the general refresh; neither result is read
    // here.
    mConfigurationRefresher.refreshTimelineEnabledAsync();
    mConfigurationRefresher.refreshAsync();

    // Runs after the plain refresh calls, so a successful fetch adds a forced refresh on top of
    // them.
    fetchCountryCodeAndRefreshConfiguration();

    //For old event bus
    publishSubjectAppEventBus.getAppCreatedEventObservable().onNext(new AppCreatedEvent());

    //For new event bus
    eventBus.publish(new AppCreatedEvent());

    // The test app reaches appInfo, configuration and telemetry over broadcasts
    mAppComponent.getTestBridgeFacade().startListening();

    // Android creates no activity before Application.onCreate returns, so registering here still
    // catches the first onActivityCreated, which App_Launch relies on.
    registerActivityLifecycleCallbacks(mDramelinHomeAppActivityLifecycleCallbacks);

    TimeMonitor.stop("Home_Bootstrap_Native_application-on-create");
  }

  @Override
  protected void initAppComponent() {
    // Both modules receive this application, so the graph can hand out the Application and its
    // context.
    mAppComponent = DaggerAppComponent
            .builder()
            .androidModule(new AndroidModule(this))
            .appModule(new AppModule(this))
            .build();

    // Fills every @Inject field through DramelinHomeApp_MembersInjector.
    mAppComponent.inject(this);
  }

  @Override
  public void onTerminate() {
    super.onTerminate();
  }

  @Override
  protected boolean isTesting() {
    return super.isTesting();
  }

  protected void initAppState() {
    // FLAG_DEBUGGABLE is a single bit in flags; a nonzero masked value means the debuggable
    // attribute is set, which gives true.
    boolean isDebuggable = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    AppState.initialize(isTesting(), isDebuggable);
  }

  protected void initLogging() {
    logInitializer.initializeLogging();
  }

  protected void initNotificaionChannels() {
    mNotificationChannelsInitializer.initNotificationChannels();
  }


  @Override
  public ReactNativeHost getReactNativeHost() {
    // The ReactApplication interface only reaches the default host; the notifications host is
    // available only through getReactNativeNotificationsHost.
    return reactNativeDefaultHost;
  }

  public ReactNativeHost getReactNativeNotificationsHost() {return reactNativeNotificationsHost;}

  public void setIsMainActivityAvailable(boolean isMainActivityAvailable) {
    mIsMainActivityAvailable = isMainActivityAvailable;
  }

  public boolean getIsMainActivityAvailable() {
    return mIsMainActivityAvailable;
  }

  /**
   * Skipped entirely in test runs. The callback ignores the country code value and forces a
   * configuration refresh only on Success; every other result does nothing.
   */
  private void fetchCountryCodeAndRefreshConfiguration() {
    if (!AppState.getIsTest()) {
      countryCodeService.fetchAndSaveCountryCodeIfNeeded(new Action2<FetchCountryCodeResult, Optional<String>>() {
        @Override
        public void call(FetchCountryCodeResult result, Optional<String> countryCode) {
          if (result == FetchCountryCodeResult.Success) {
            mConfigurationRefresher.forceRefreshAsync();
          }
        }
      });
    }
  }
}
