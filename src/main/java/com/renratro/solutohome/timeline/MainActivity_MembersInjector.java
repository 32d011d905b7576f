/*
 * Fills the eight injected fields of a MainActivity from providers. injectMembers first rejects a
 * null activity, then assigns every field in one pass. Each static inject method assigns a single
 * field from a provider passed in by the caller. Every assignment calls get on its provider, so
 * whether activities share an object depends on how that provider is scoped.
 */
package com.renratro.solutohome.timeline;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.solutohome.MainActivityProvider;
import com.renratro.solutohome.configuration.refresh.ConfigurationRefresher;
import com.renratro.solutohome.eventBus.EventBus;
import com.renratro.solutohome.gcm.GroupNotificationsCanceler;
import com.renratro.solutohome.gcm.NotificationBadgeCountHandler;
import com.renratro.solutohome.storage.AppStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {

    /**
     * One provider for each injected field of MainActivity. They are kept for the injector's
     * lifetime and queried again on every injection.
     */
    private final Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<MainActivityProvider> mainActivityProvider;
    private final Provider<NotificationBadgeCountHandler> mNotificationBadgeCountHandlerProvider;
    private final Provider<ConfigurationSet> mConfigurationSetProvider;
    private final Provider<GroupNotificationsCanceler> mNotificationsCancelerProvider;
    private final Provider<ConfigurationRefresher> mConfigurationRefresherProvider;
    private final Provider<AppStorage> mAppStorageProvider;

    /**
     * Only stores the providers and calls none of them, so nothing is resolved until injectMembers
     * runs.
     */
    public MainActivity_MembersInjector(Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider,
                                        Provider<EventBus> eventBusProvider,
                                        Provider<MainActivityProvider> mainActivityProvider,
                                        Provider<NotificationBadgeCountHandler>
                                                mNotificationBadgeCountHandlerProvider,
                                        Provider<ConfigurationSet> mConfigurationSetProvider,
                                        Provider<GroupNotificationsCanceler> mNotificationsCancelerProvider,
                                        Provider<ConfigurationRefresher> mConfigurationRefresherProvider,
                                        Provider<AppStorage> mAppStorageProvider) {
        this.mAnalyticsDispatcherProvider = mAnalyticsDispatcherProvider;
        this.eventBusProvider = eventBusProvider;
        this.mainActivityProvider = mainActivityProvider;
        this.mNotificationBadgeCountHandlerProvider = mNotificationBadgeCountHandlerProvider;
        this.mConfigurationSetProvider = mConfigurationSetProvider;
        this.mNotificationsCancelerProvider = mNotificationsCancelerProvider;
        this.mConfigurationRefresherProvider = mConfigurationRefresherProvider;
        this.mAppStorageProvider = mAppStorageProvider;
    }

    /**
     * Equivalent to the constructor. Each parameter has a distinct Provider type, so passing
     * arguments in the wrong order does not compile.
     */
    public static MembersInjector<MainActivity> create(
            Provider<AnalyticsDispatcher> mAnalyticsDispatcherProvider,
            Provider<EventBus> eventBusProvider,
            Provider<MainActivityProvider> mainActivityProvider,
            Provider<NotificationBadgeCountHandler> mNotificationBadgeCountHandlerProvider,
            Provider<ConfigurationSet> mConfigurationSetProvider,
            Provider<GroupNotificationsCanceler> mNotificationsCancelerProvider,
            Provider<ConfigurationRefresher> mConfigurationRefresherProvider,
            Provider<AppStorage> mAppStorageProvider) {
        return new MainActivity_MembersInjector(mAnalyticsDispatcherProvider, eventBusProvider,
                mainActivityProvider, mNotificationBadgeCountHandlerProvider,
                mConfigurationSetProvider, mNotificationsCancelerProvider,
                mConfigurationRefresherProvider, mAppStorageProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // A null activity is rejected before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // If a provider throws partway through, the fields assigned before it stay set and the
        // rest keep their old values.
        instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
        instance.eventBus = eventBusProvider.get();
        instance.mainActivityProvider = mainActivityProvider.get();
        instance.mNotificationBadgeCountHandler = mNotificationBadgeCountHandlerProvider.get();
        instance.mConfigurationSet = mConfigurationSetProvider.get();
        instance.mNotificationsCanceler = mNotificationsCancelerProvider.get();
        instance.mConfigurationRefresher = mConfigurationRefresherProvider.get();
        instance.mAppStorage = mAppStorageProvider.get();
    }

    /**
     * Sets only the analytics dispatcher, using the provider passed in rather than the injector's
     * own providers. A null instance throws NullPointerException when the field is assigned.
     */
    public static void injectMAnalyticsDispatcher(MainActivity instance,
                                                  Provider<AnalyticsDispatcher>
                                                          mAnalyticsDispatcherProvider) {
        instance.mAnalyticsDispatcher = mAnalyticsDispatcherProvider.get();
    }

    /**
     * Same single-field pattern as above, for the event bus that onDestroy and publishLaunchEvent
     * publish to.
     */
    public static void injectEventBus(MainActivity instance,
                                      Provider<EventBus> eventBusProvider) {
        instance.eventBus = eventBusProvider.get();
    }

    /**
     * Sets the shared activity provider, which onCreate hands the activity to.
     */
    public static void injectMainActivityProvider(MainActivity instance,
                                                  Provider<MainActivityProvider>
                                                          mainActivityProvider) {
        instance.mainActivityProvider = mainActivityProvider.get();
    }

    /**
     * Sets the badge handler that onPause and onResume use.
     */
    public static void injectMNotificationBadgeCountHandler(MainActivity instance,
                                                            Provider<NotificationBadgeCountHandler>
                                                                    mNotificationBadgeCountHandlerProvider) {
        instance.mNotificationBadgeCountHandler = mNotificationBadgeCountHandlerProvider.get();
    }

    /**
     * Sets the configuration set that holds the splash, Bugsnag, badge-recount and back-button
     * settings MainActivity reads.
     */
    public static void injectMConfigurationSet(MainActivity instance,
                                               Provider<ConfigurationSet>
                                                       mConfigurationSetProvider) {
        instance.mConfigurationSet = mConfigurationSetProvider.get();
    }

    /**
     * Sets the notification canceler that onResume uses to clear the chat groups.
     */
    public static void injectMNotificationsCanceler(MainActivity instance,
                                                    Provider<GroupNotificationsCanceler>
                                                            mNotificationsCancelerProvider) {
        instance.mNotificationsCanceler = mNotificationsCancelerProvider.get();
    }

    /**
     * Sets the refresher whose refreshAsync onCreate calls.
     */
    public static void injectMConfigurationRefresher(MainActivity instance,
                                                     Provider<ConfigurationRefresher>
                                                             mConfigurationRefresherProvider) {
        instance.mConfigurationRefresher = mConfigurationRefresherProvider.get();
    }

    /**
     * Sets the storage that onStop writes isFirstLaunch to and onResume reads deviceId from.
     */
    public static void injectMAppStorage(MainActivity instance,
                                         Provider<AppStorage> mAppStorageProvider) {
        instance.mAppStorage = mAppStorageProvider.get();
    }
}
