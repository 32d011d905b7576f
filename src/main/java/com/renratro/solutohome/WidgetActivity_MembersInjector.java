/*
 * Fills the @Inject fields of WidgetActivity for Dagger, holding one Provider for each field.
 * injectMembers rejects a null target, then calls get() on every provider once and assigns each
 * result straight to the activity's package-visible field, which is why those fields cannot be
 * private. The static create method and constructor only store the providers; whether get()
 * returns a new or shared object is decided by each provider. The static inject helpers set one
 * field each from a provider passed in.
 */
package com.renratro.solutohome;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.configuration.refresh.ConfigurationRefresher;
import com.renratro.solutohome.getStarted.GetStartedClickedController;
import com.renratro.solutohome.storage.AppStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetActivity_MembersInjector implements MembersInjector<WidgetActivity> {
  /**
   * Kept in the same order as the constructor and create parameters, which callers must match by
   * position.
   */
  private final Provider<GetStartedClickedController> getStartedClickedControllerProvider;
  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;
  private final Provider<ConfigurationSet> configurationSetProvider;
  private final Provider<AppStorage> appStorageProvider;
  private final Provider<ConfigurationRefresher> mConfigurationRefresherProvider;
  private final Provider<EventBus> mEventBusProvider;

  public WidgetActivity_MembersInjector(
      Provider<GetStartedClickedController> getStartedClickedControllerProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider,
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<ConfigurationRefresher> mConfigurationRefresherProvider,
      Provider<EventBus> mEventBusProvider) {  
    this.getStartedClickedControllerProvider = getStartedClickedControllerProvider;
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
    this.configurationSetProvider = configurationSetProvider;
    this.appStorageProvider = appStorageProvider;
    this.mConfigurationRefresherProvider = mConfigurationRefresherProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  /**
   * Same as calling the constructor, with the same parameter order.
   */
  public static MembersInjector<WidgetActivity> create(
      Provider<GetStartedClickedController> getStartedClickedControllerProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider,
      Provider<ConfigurationSet> configurationSetProvider,
      Provider<AppStorage> appStorageProvider,
      Provider<ConfigurationRefresher> mConfigurationRefresherProvider,
      Provider<EventBus> mEventBusProvider) {  
      return new WidgetActivity_MembersInjector(getStartedClickedControllerProvider, analyticsDispatcherProvider, configurationSetProvider, appStorageProvider, mConfigurationRefresherProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(WidgetActivity instance) {
    // Fails at once with a clear message instead of on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, so injecting the same activity twice can replace
    // its fields with new objects.
    instance.getStartedClickedController = getStartedClickedControllerProvider.get();
    instance.analyticsDispatcher = analyticsDispatcherProvider.get();
    instance.configurationSet = configurationSetProvider.get();
    instance.appStorage = appStorageProvider.get();
    instance.mConfigurationRefresher = mConfigurationRefresherProvider.get();
    instance.mEventBus = mEventBusProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check the instance for null and touch only their
   * own field.
   */
  public static void injectGetStartedClickedController(WidgetActivity instance, Provider<GetStartedClickedController> getStartedClickedControllerProvider) {
    instance.getStartedClickedController = getStartedClickedControllerProvider.get();
  }

  public static void injectAnalyticsDispatcher(WidgetActivity instance, Provider<AnalyticsDispatcher> analyticsDispatcherProvider) {
    instance.analyticsDispatcher = analyticsDispatcherProvider.get();
  }

  public static void injectConfigurationSet(WidgetActivity instance, Provider<ConfigurationSet> configurationSetProvider) {
    instance.configurationSet = configurationSetProvider.get();
  }

  public static void injectAppStorage(WidgetActivity instance, Provider<AppStorage> appStorageProvider) {
    instance.appStorage = appStorageProvider.get();
  }

  public static void injectMConfigurationRefresher(WidgetActivity instance, Provider<ConfigurationRefresher> mConfigurationRefresherProvider) {
    instance.mConfigurationRefresher = mConfigurationRefresherProvider.get();
  }

  public static void injectMEventBus(WidgetActivity instance, Provider<EventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }
}
