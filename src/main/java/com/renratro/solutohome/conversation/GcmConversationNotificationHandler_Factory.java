/*
 * Builds GcmConversationNotificationHandler instances for Dagger. The four providers are stored at
 * construction, and each get() call pulls one value from each provider and passes them to the
 * handler's constructor in a fixed order. Whether repeated get() calls share dependencies or
 * create new ones depends on how each provider is scoped, not on this class.
 */
package com.renratro.solutohome.conversation;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.gcm.NotificationBadgeCountHandler;
import com.renratro.solutohome.storage.AppStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmConversationNotificationHandler_Factory implements Factory<GcmConversationNotificationHandler> {
  private final Provider<NotificationBadgeCountHandler> notificationBadgeCountHandlerProvider;

  private final Provider<ConversationNotificationPresenter> presenterProvider;

  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  private final Provider<AppStorage> appStorageProvider;

  public GcmConversationNotificationHandler_Factory(
      Provider<NotificationBadgeCountHandler> notificationBadgeCountHandlerProvider,
      Provider<ConversationNotificationPresenter> presenterProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider,
      Provider<AppStorage> appStorageProvider) {
    this.notificationBadgeCountHandlerProvider = notificationBadgeCountHandlerProvider;
    this.presenterProvider = presenterProvider;
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public GcmConversationNotificationHandler get() {
    // Argument order must match the handler constructor's parameters: badge count handler,
    // presenter, analytics dispatcher, storage. The providers are resolved here on each call, not
    // in the constructor.
    return new GcmConversationNotificationHandler(
        notificationBadgeCountHandlerProvider.get(),
        presenterProvider.get(),
        analyticsDispatcherProvider.get(),
        appStorageProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor but returns the Factory interface
   * type.
   */
  public static Factory<GcmConversationNotificationHandler> create(
      Provider<NotificationBadgeCountHandler> notificationBadgeCountHandlerProvider,
      Provider<ConversationNotificationPresenter> presenterProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider,
      Provider<AppStorage> appStorageProvider) {
    return new GcmConversationNotificationHandler_Factory(
        notificationBadgeCountHandlerProvider,
        presenterProvider,
        analyticsDispatcherProvider,
        appStorageProvider);
  }
}
