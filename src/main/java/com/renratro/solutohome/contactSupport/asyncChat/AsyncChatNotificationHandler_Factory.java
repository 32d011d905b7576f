/*
 * Dagger factory that builds an AsyncChatNotificationHandler from five providers. The constructor
 * only stores the providers. get asks each provider for a value and constructs a new handler on
 * every call, so whether dependencies are shared across handlers depends on how the providers are
 * scoped. create is a static shortcut for the constructor.
 */
package com.renratro.solutohome.contactSupport.asyncChat;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.gcm.AppForegroundChecker;
import com.renratro.solutohome.gcm.NotificationBadgeCountHandler;
import com.renratro.solutohome.util.ReactNativeCurrentSceneNameProxy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AsyncChatNotificationHandler_Factory implements Factory<AsyncChatNotificationHandler>
{
    private final Provider<AppForegroundChecker> appForegroundCheckerProvider;
    private final Provider<AsyncChatNotificationPresenter> presenterProvider;
    private final Provider<NotificationBadgeCountHandler> notificationBadgeCountHandlerProvider;
    private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;
    private final Provider<ReactNativeCurrentSceneNameProxy> reactNativeCurrentSceneNameProxyProvider;

    /**
     * Each provider is stored as given; none is called until get.
     */
    public AsyncChatNotificationHandler_Factory(
            final Provider<AppForegroundChecker> appForegroundCheckerProvider, final Provider<AsyncChatNotificationPresenter> presenterProvider, final Provider<NotificationBadgeCountHandler> notificationBadgeCountHandlerProvider, final Provider<AnalyticsDispatcher> analyticsDispatcherProvider, final Provider<ReactNativeCurrentSceneNameProxy> reactNativeCurrentSceneNameProxyProvider)
    {
        this.appForegroundCheckerProvider = appForegroundCheckerProvider;
        this.presenterProvider = presenterProvider;
        this.notificationBadgeCountHandlerProvider = notificationBadgeCountHandlerProvider;
        this.analyticsDispatcherProvider = analyticsDispatcherProvider;
        this.reactNativeCurrentSceneNameProxyProvider = reactNativeCurrentSceneNameProxyProvider;
    }

    @Override
    public AsyncChatNotificationHandler get()
    {
        // Provider values are passed in the handler constructor's order: foreground checker,
        // presenter, badge count handler, analytics dispatcher, scene name proxy. Since the five
        // types differ, a wrong order does not compile.
        return new AsyncChatNotificationHandler(appForegroundCheckerProvider.get(), presenterProvider.get(), notificationBadgeCountHandlerProvider.get(), analyticsDispatcherProvider.get(), reactNativeCurrentSceneNameProxyProvider.get());
    }

    /**
     * Returns the same object the public constructor would, typed as the Factory interface.
     */
    public static Factory<AsyncChatNotificationHandler> create(
            final Provider<AppForegroundChecker> appForegroundCheckerProvider, final Provider<AsyncChatNotificationPresenter> presenterProvider, final Provider<NotificationBadgeCountHandler> notificationBadgeCountHandlerProvider, final Provider<AnalyticsDispatcher> analyticsDispatcherProvider, final Provider<ReactNativeCurrentSceneNameProxy> reactNativeCurrentSceneNameProxyProvider)
    {
        return new AsyncChatNotificationHandler_Factory(appForegroundCheckerProvider, presenterProvider, notificationBadgeCountHandlerProvider, analyticsDispatcherProvider, reactNativeCurrentSceneNameProxyProvider);
    }
}
