package com.renratro.solutohome;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.getStarted.GetStartedClickedController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the instance's package-private fields from the providers, since Android creates it.
 */
public final class HomeWidgetService_MembersInjector implements MembersInjector<HomeWidgetService> {
  private final Provider<GetStartedClickedController> mGetStartedClickedControllerProvider;
  private final Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider;
  private final Provider<ConfigurationSet> mConfigurationSetProvider;

  public HomeWidgetService_MembersInjector(Provider<GetStartedClickedController> mGetStartedClickedControllerProvider, Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider, Provider<ConfigurationSet> mConfigurationSetProvider) {
    this.mGetStartedClickedControllerProvider = mGetStartedClickedControllerProvider;
    this.mAnalyticsDispatcherProvider = mAnalyticsDispatcherProvider;
    this.mConfigurationSetProvider = mConfigurationSetProvider;
  }

  public static MembersInjector<HomeWidgetService> create(Provider<GetStartedClickedController> mGetStartedClickedControllerProvider, Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider, Provider<ConfigurationSet> mConfigurationSetProvider) {
    return new HomeWidgetService_MembersInjector(mGetStartedClickedControllerProvider, mAnalyticsDispatcherProvider, mConfigurationSetProvider);
  }

  @Override
  public void injectMembers(HomeWidgetService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGetStartedClickedController = mGetStartedClickedControllerProvider.get();
    instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
    instance.mConfigurationSet = mConfigurationSetProvider.get();
  }
}
