/*
 * Dagger members injector that fills the four public @Inject fields of
 * AsyncChatNotificationReceiver. It keeps one Provider per field from construction. Each
 * injectMembers call asks every provider for a value and assigns it, so whether instances are
 * shared is decided by the providers, not here.
 */
package com.renratro.solutohome.contactSupport.asyncChat;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.gcm.AppForegroundChecker;
import com.renratro.solutohome.gcm.GroupNotificationsCanceler;
import com.renratro.solutohome.util.ReactNativeCurrentSceneNameProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AsyncChatNotificationReceiver_MembersInjector
    implements MembersInjector<AsyncChatNotificationReceiver> {
  /**
   * Providers are held instead of values so that each injection obtains its dependencies at the
   * moment it runs.
   */
  private final Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider;

  private final Provider<AppForegroundChecker> mAppForegroundCheckerProvider;

  private final Provider<GroupNotificationsCanceler> mNotificationsCancelerProvider;

  private final Provider<ReactNativeCurrentSceneNameProxy>
      mReactNativeCurrentSceneNameProxyProvider;

  public AsyncChatNotificationReceiver_MembersInjector(
      Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider,
      Provider<AppForegroundChecker> mAppForegroundCheckerProvider,
      Provider<GroupNotificationsCanceler> mNotificationsCancelerProvider,
      Provider<ReactNativeCurrentSceneNameProxy> mReactNativeCurrentSceneNameProxyProvider) {
    this.mAnalyticsDispatcherProvider = mAnalyticsDispatcherProvider;
    this.mAppForegroundCheckerProvider = mAppForegroundCheckerProvider;
    this.mNotificationsCancelerProvider = mNotificationsCancelerProvider;
    this.mReactNativeCurrentSceneNameProxyProvider = mReactNativeCurrentSceneNameProxyProvider;
  }

  /**
   * Static entry point for building the injector; it only forwards the four providers to the
   * constructor.
   */
  public static MembersInjector<AsyncChatNotificationReceiver> create(
      Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider,
      Provider<AppForegroundChecker> mAppForegroundCheckerProvider,
      Provider<GroupNotificationsCanceler> mNotificationsCancelerProvider,
      Provider<ReactNativeCurrentSceneNameProxy> mReactNativeCurrentSceneNameProxyProvider) {
    return new AsyncChatNotificationReceiver_MembersInjector(
        mAnalyticsDispatcherProvider,
        mAppForegroundCheckerProvider,
        mNotificationsCancelerProvider,
        mReactNativeCurrentSceneNameProxyProvider);
  }

  @Override
  public void injectMembers(AsyncChatNotificationReceiver instance) {
    // A null receiver fails fast with an explicit message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so an unscoped provider gives each receiver a fresh
    // instance, while a scoped one hands out the same shared instance.
    instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
    instance.mAppForegroundChecker = mAppForegroundCheckerProvider.get();
    instance.mNotificationsCanceler = mNotificationsCancelerProvider.get();
    instance.mReactNativeCurrentSceneNameProxy = mReactNativeCurrentSceneNameProxyProvider.get();
  }
}
