/*
 * Fills ChatNotificationReceiver's three public fields through Dagger's MembersInjector interface.
 * It keeps one provider per field and, on each injectMembers call, assigns the current value from
 * each provider to the given receiver.
 */
package com.renratro.solutohome.contactSupport.chat;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.gcm.AppForegroundChecker;
import com.renratro.solutohome.gcm.GroupNotificationsCanceler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatNotificationReceiver_MembersInjector implements MembersInjector<ChatNotificationReceiver> {
  /**
   * There is one provider per injected field, and each is read on every injectMembers call.
   */
  private final Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider;

  private final Provider<AppForegroundChecker> mAppForegroundCheckerProvider;

  private final Provider<GroupNotificationsCanceler> mNotificationsCancelerProvider;

  public ChatNotificationReceiver_MembersInjector(
      Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider,
      Provider<AppForegroundChecker> mAppForegroundCheckerProvider,
      Provider<GroupNotificationsCanceler> mNotificationsCancelerProvider) {
    this.mAnalyticsDispatcherProvider = mAnalyticsDispatcherProvider;
    this.mAppForegroundCheckerProvider = mAppForegroundCheckerProvider;
    this.mNotificationsCancelerProvider = mNotificationsCancelerProvider;
  }

  /**
   * Static entry point that wraps the three providers in a new injector.
   */
  public static MembersInjector<ChatNotificationReceiver> create(
      Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider,
      Provider<AppForegroundChecker> mAppForegroundCheckerProvider,
      Provider<GroupNotificationsCanceler> mNotificationsCancelerProvider) {
    return new ChatNotificationReceiver_MembersInjector(
        mAnalyticsDispatcherProvider,
        mAppForegroundCheckerProvider,
        mNotificationsCancelerProvider);
  }

  @Override
  public void injectMembers(ChatNotificationReceiver instance) {
    // A null receiver is rejected with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must be accessible from this class; each call
    // replaces any values set by an earlier injection.
    instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
    instance.mAppForegroundChecker = mAppForegroundCheckerProvider.get();
    instance.mNotificationsCanceler = mNotificationsCancelerProvider.get();
  }
}
