/*
 * Sets the three public injectable fields of PrefilledOmniboxNotificationReceiver from providers
 * given at construction. Each injectMembers call asks every provider for a value, so whether
 * instances are shared depends on how those providers are bound.
 */
package com.renratro.solutohome.prefilledOmnibox;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.IvrNotificationResponseApi.IvrRedirectHandler;
import com.renratro.solutohome.gcm.AppForegroundChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrefilledOmniboxNotificationReceiver_MembersInjector implements MembersInjector<PrefilledOmniboxNotificationReceiver> {
  private final Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider;

  private final Provider<AppForegroundChecker> mAppForegroundCheckerProvider;

  private final Provider<IvrRedirectHandler> mIvrRedirectHandlerProvider;

  public PrefilledOmniboxNotificationReceiver_MembersInjector(
      Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider,
      Provider<AppForegroundChecker> mAppForegroundCheckerProvider,
      Provider<IvrRedirectHandler> mIvrRedirectHandlerProvider) {
    this.mAnalyticsDispatcherProvider = mAnalyticsDispatcherProvider;
    this.mAppForegroundCheckerProvider = mAppForegroundCheckerProvider;
    this.mIvrRedirectHandlerProvider = mIvrRedirectHandlerProvider;
  }

  /**
   * Static equivalent of the constructor, which returns the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<PrefilledOmniboxNotificationReceiver> create(
      Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider,
      Provider<AppForegroundChecker> mAppForegroundCheckerProvider,
      Provider<IvrRedirectHandler> mIvrRedirectHandlerProvider) {
    return new PrefilledOmniboxNotificationReceiver_MembersInjector(
        mAnalyticsDispatcherProvider, mAppForegroundCheckerProvider, mIvrRedirectHandlerProvider);
  }

  @Override
  public void injectMembers(PrefilledOmniboxNotificationReceiver instance) {
    // A null receiver is rejected up front with a clear message, instead of failing on the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each assignment calls its provider again, so injecting two receivers gives each the values
    // the providers return at that moment.
    instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
    instance.mAppForegroundChecker = mAppForegroundCheckerProvider.get();
    instance.mIvrRedirectHandler = mIvrRedirectHandlerProvider.get();
  }
}
