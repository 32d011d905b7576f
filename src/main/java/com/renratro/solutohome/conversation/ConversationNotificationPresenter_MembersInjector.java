/*
 * Sets ConversationNotificationPresenter's package-private mAnalyticsDispatcher for Dagger,
 * pulling a value from the provider on every injection; the factory calls it right after
 * constructing each presenter. injectMembers throws NullPointerException for a null presenter. The
 * static injectMAnalyticsDispatcher assigns without that check.
 */
package com.renratro.solutohome.conversation;

import com.renratro.analytics.AnalyticsDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationNotificationPresenter_MembersInjector implements MembersInjector<ConversationNotificationPresenter> {
  private final Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider;

  public ConversationNotificationPresenter_MembersInjector(Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {  
    this.mAnalyticsDispatcherProvider = mAnalyticsDispatcherProvider;
  }

  public static MembersInjector<ConversationNotificationPresenter> create(Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {  
      return new ConversationNotificationPresenter_MembersInjector(mAnalyticsDispatcherProvider);
  }

  @Override
  public void injectMembers(ConversationNotificationPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Until this runs the field is null, and displayCarousel reads it to build its analytics.
    instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
  }

  public static void injectMAnalyticsDispatcher(ConversationNotificationPresenter instance, Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {  
    instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
  }
}
