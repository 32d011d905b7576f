/*
 * Fills ConversationBroadcastReceiver's mAnalyticsDispatcher for Dagger, taking a fresh value from
 * the provider on each injection. injectMembers rejects a null receiver with NullPointerException.
 * The static injectMAnalyticsDispatcher sets the field on the given instance with no null check.
 */
package com.renratro.solutohome.conversation;

import com.renratro.analytics.AnalyticsDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationBroadcastReceiver_MembersInjector implements MembersInjector<ConversationBroadcastReceiver> {
  private final Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider;

  public ConversationBroadcastReceiver_MembersInjector(Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {  
    this.mAnalyticsDispatcherProvider = mAnalyticsDispatcherProvider;
  }

  public static MembersInjector<ConversationBroadcastReceiver> create(Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {  
      return new ConversationBroadcastReceiver_MembersInjector(mAnalyticsDispatcherProvider);
  }

  @Override
  public void injectMembers(ConversationBroadcastReceiver instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, which is what lets this class in the same package assign it
    // directly.
    instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
  }

  public static void injectMAnalyticsDispatcher(ConversationBroadcastReceiver instance, Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider) {  
    instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
  }
}
