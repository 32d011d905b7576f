/*
 * Keeps one provider per injected field of DramelinHomeApp and passes them through create and the
 * constructor in a single fixed order. Nothing is resolved until injectMembers runs; it calls get
 * on each provider once and writes the result into the package-visible fields of the instance. The
 * static inject methods each set one field from a provider passed in on that call, without using
 * the providers stored here. Any field added to DramelinHomeApp needs a matching slot in the
 * constructor, create and injectMembers, plus a static method if single-field injection is wanted.
 */
package com.renratro.solutohome;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.bootstrap.EventBusListenersInitializer;
import com.renratro.solutohome.bootstrap.FeatureLifecycleTriggersInitializer;
import com.renratro.solutohome.bootstrap.LogInitializer;
import com.renratro.solutohome.bootstrap.NotificationChannelsInitializer;
import com.renratro.solutohome.configuration.refresh.ConfigurationRefresher;
import com.renratro.solutohome.eventBus.EventBus;
import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.util.location.CountryCodeService;
import com.facebook.react.ReactNativeHost;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills each injected field of DramelinHomeApp from its own provider. Every field listed on
 * DramelinHomeApp needs a provider here and an assignment in injectMembers, or it stays null after
 * injection.
 */
public final class DramelinHomeApp_MembersInjector implements MembersInjector<DramelinHomeApp> {
  /**
   * Constructor position alone separates this provider from the next one, which has the same type;
   * this one feeds reactNativeDefaultHost, the host getReactNativeHost returns.
   */
  private final Provider<ReactNativeHost> reactNativeDefaultHostProvider;

  private final Provider<ReactNativeHost> reactNativeNotificationsHostProvider;

  /**
   * The dispatcher this yields is the one DramelinHomeApp hands to its uncaught exception handler.
   */
  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  /**
   * Its get result becomes the single object DramelinHomeApp registers for activity lifecycle
   * callbacks at the end of onCreate.
   */
  private final Provider<DramelinHomeAppActivityLifecycleCallbacks> mDramelinHomeAppActivityLifecycleCallbacksProvider;

  /**
   * The old and new event buses both get AppCreatedEvent in onCreate, so both providers must yield
   * non-null buses.
   */
  private final Provider<PublishSubjectAppEventBus> publishSubjectAppEventBusProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<FeatureLifecycleTriggersInitializer> featureLifecycleTriggersInitializerProvider;

  private final Provider<LogInitializer> logInitializerProvider;

  private final Provider<CountryCodeService> countryCodeServiceProvider;

  private final Provider<ConfigurationRefresher> mConfigurationRefresherProvider;

  private final Provider<EventBusListenersInitializer> eventBusListenersInitializerProvider;

  private final Provider<ConfigurationSet> mConfigurationSetProvider;

  private final Provider<NotificationChannelsInitializer> mNotificationChannelsInitializerProvider;

  /**
   * Provider order must match the order of the injected fields in DramelinHomeApp; create passes
   * them through in the same order.
   */
  public DramelinHomeApp_MembersInjector(
      Provider<ReactNativeHost> reactNativeDefaultHostProvider,
      Provider<ReactNativeHost> reactNativeNotificationsHostProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider,
      Provider<DramelinHomeAppActivityLifecycleCallbacks> mDramelinHomeAppActivityLifecycleCallbacksProvider,
      Provider<PublishSubjectAppEventBus> publishSubjectAppEventBusProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FeatureLifecycleTriggersInitializer> featureLifecycleTriggersInitializerProvider,
      Provider<LogInitializer> logInitializerProvider,
      Provider<CountryCodeService> countryCodeServiceProvider,
      Provider<ConfigurationRefresher> mConfigurationRefresherProvider,
      Provider<EventBusListenersInitializer> eventBusListenersInitializerProvider,
      Provider<ConfigurationSet> mConfigurationSetProvider,
      Provider<NotificationChannelsInitializer> mNotificationChannelsInitializerProvider) {
    // Only stores the references; building the injector does not construct any dependency.
    this.reactNativeDefaultHostProvider = reactNativeDefaultHostProvider;
    this.reactNativeNotificationsHostProvider = reactNativeNotificationsHostProvider;
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
    this.mDramelinHomeAppActivityLifecycleCallbacksProvider = mDramelinHomeAppActivityLifecycleCallbacksProvider;
    this.publishSubjectAppEventBusProvider = publishSubjectAppEventBusProvider;
    this.eventBusProvider = eventBusProvider;
    this.featureLifecycleTriggersInitializerProvider = featureLifecycleTriggersInitializerProvider;
    this.logInitializerProvider = logInitializerProvider;
    this.countryCodeServiceProvider = countryCodeServiceProvider;
    this.mConfigurationRefresherProvider = mConfigurationRefresherProvider;
    this.eventBusListenersInitializerProvider = eventBusListenersInitializerProvider;
    this.mConfigurationSetProvider = mConfigurationSetProvider;
    this.mNotificationChannelsInitializerProvider = mNotificationChannelsInitializerProvider;
  }

  /**
   * Same parameter order as the constructor; a new field needs a parameter in the same slot in
   * both places.
   */
  public static MembersInjector<DramelinHomeApp> create(
      Provider<ReactNativeHost> reactNativeDefaultHostProvider,
      Provider<ReactNativeHost> reactNativeNotificationsHostProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider,
      Provider<DramelinHomeAppActivityLifecycleCallbacks> mDramelinHomeAppActivityLifecycleCallbacksProvider,
      Provider<PublishSubjectAppEventBus> publishSubjectAppEventBusProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FeatureLifecycleTriggersInitializer> featureLifecycleTriggersInitializerProvider,
      Provider<LogInitializer> logInitializerProvider,
      Provider<CountryCodeService> countryCodeServiceProvider,
      Provider<ConfigurationRefresher> mConfigurationRefresherProvider,
      Provider<EventBusListenersInitializer> eventBusListenersInitializerProvider,
      Provider<ConfigurationSet> mConfigurationSetProvider,
      Provider<NotificationChannelsInitializer> mNotificationChannelsInitializerProvider) {
    return new DramelinHomeApp_MembersInjector(
        reactNativeDefaultHostProvider,
        reactNativeNotificationsHostProvider,
        analyticsDispatcherProvider,
        mDramelinHomeAppActivityLifecycleCallbacksProvider,
        publishSubjectAppEventBusProvider,
        eventBusProvider,
        featureLifecycleTriggersInitializerProvider,
        logInitializerProvider,
        countryCodeServiceProvider,
        mConfigurationRefresherProvider,
        eventBusListenersInitializerProvider,
        mConfigurationSetProvider,
        mNotificationChannelsInitializerProvider);
  }

  @Override
  public void injectMembers(DramelinHomeApp instance) {
    // Checked before any provider is asked, so a null instance causes no dependency to be created.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order; if a provider's get throws, every field after it
    // stays null.
    instance.reactNativeDefaultHost = reactNativeDefaultHostProvider.get();
    instance.reactNativeNotificationsHost = reactNativeNotificationsHostProvider.get();
    instance.analyticsDispatcher = analyticsDispatcherProvider.get();
    instance.mDramelinHomeAppActivityLifecycleCallbacks = mDramelinHomeAppActivityLifecycleCallbacksProvider.get();
    instance.publishSubjectAppEventBus = publishSubjectAppEventBusProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.featureLifecycleTriggersInitializer = featureLifecycleTriggersInitializerProvider.get();
    instance.logInitializer = logInitializerProvider.get();
    instance.countryCodeService = countryCodeServiceProvider.get();
    instance.mConfigurationRefresher = mConfigurationRefresherProvider.get();
    instance.eventBusListenersInitializer = eventBusListenersInitializerProvider.get();
    instance.mConfigurationSet = mConfigurationSetProvider.get();
    instance.mNotificationChannelsInitializer = mNotificationChannelsInitializerProvider.get();
  }

  /**
   * Sets only reactNativeDefaultHost, using the provider passed in, and resolves that provider on
   * each call.
   */
  public static void injectReactNativeDefaultHost(DramelinHomeApp instance,
      Provider<ReactNativeHost> reactNativeDefaultHostProvider) {
    instance.reactNativeDefaultHost = reactNativeDefaultHostProvider.get();
  }

  public static void injectReactNativeNotificationsHost(DramelinHomeApp instance,
      Provider<ReactNativeHost> reactNativeNotificationsHostProvider) {
    // Uses the provider passed in, not the notifications-host provider held by this injector, so
    // the caller decides which host lands here.
    instance.reactNativeNotificationsHost = reactNativeNotificationsHostProvider.get();
  }

  public static void injectAnalyticsDispatcher(DramelinHomeApp instance,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    instance.analyticsDispatcher = analyticsDispatcherProvider.get();
  }

  /**
   * If DramelinHomeApp's onCreate has already registered the old callbacks object, replacing this
   * field leaves that old object registered and receiving callbacks.
   */
  public static void injectMDramelinHomeAppActivityLifecycleCallbacks(DramelinHomeApp instance,
      Provider<DramelinHomeAppActivityLifecycleCallbacks> mDramelinHomeAppActivityLifecycleCallbacksProvider) {
    instance.mDramelinHomeAppActivityLifecycleCallbacks = mDramelinHomeAppActivityLifecycleCallbacksProvider.get();
  }

  public static void injectPublishSubjectAppEventBus(DramelinHomeApp instance,
      Provider<PublishSubjectAppEventBus> publishSubjectAppEventBusProvider) {
    instance.publishSubjectAppEventBus = publishSubjectAppEventBusProvider.get();
  }

  /**
   * Unlike injectMembers, there is no null check here; under Java's assignment order, provider.get
   * runs before a null instance throws NullPointerException.
   */
  public static void injectEventBus(DramelinHomeApp instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectFeatureLifecycleTriggersInitializer(DramelinHomeApp instance,
      Provider<FeatureLifecycleTriggersInitializer> featureLifecycleTriggersInitializerProvider) {
    instance.featureLifecycleTriggersInitializer = featureLifecycleTriggersInitializerProvider.get();
  }

  public static void injectLogInitializer(DramelinHomeApp instance,
      Provider<LogInitializer> logInitializerProvider) {
    instance.logInitializer = logInitializerProvider.get();
  }

  public static void injectCountryCodeService(DramelinHomeApp instance,
      Provider<CountryCodeService> countryCodeServiceProvider) {
    instance.countryCodeService = countryCodeServiceProvider.get();
  }

  /**
   * Replacing the refresher after onCreate leaves the country code callback that onCreate already
   * started calling forceRefreshAsync on the replacement, because it reads the field when it
   * fires.
   */
  public static void injectMConfigurationRefresher(DramelinHomeApp instance,
      Provider<ConfigurationRefresher> mConfigurationRefresherProvider) {
    instance.mConfigurationRefresher = mConfigurationRefresherProvider.get();
  }

  public static void injectEventBusListenersInitializer(DramelinHomeApp instance,
      Provider<EventBusListenersInitializer> eventBusListenersInitializerProvider) {
    instance.eventBusListenersInitializer = eventBusListenersInitializerProvider.get();
  }

  public static void injectMConfigurationSet(DramelinHomeApp instance,
      Provider<ConfigurationSet> mConfigurationSetProvider) {
    instance.mConfigurationSet = mConfigurationSetProvider.get();
  }

  /**
   * Last in field order; injectMembers also assigns this field last.
   */
  public static void injectMNotificationChannelsInitializer(DramelinHomeApp instance,
      Provider<NotificationChannelsInitializer> mNotificationChannelsInitializerProvider) {
    instance.mNotificationChannelsInitializer = mNotificationChannelsInitializerProvider.get();
  }
}
