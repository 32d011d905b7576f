/*
 * Fills the notification service's screen-share starter field from a provider. The instance method
 * rejects a null target and asks the provider for a value on every call. The static helper does
 * the same assignment without the null check. create only wraps the provider in a new injector, so
 * the provider is consulted when injection happens, not when the injector is built.
 */
package com.renratro.solutohome.screenshare.notification;

import com.renratro.solutohome.screenshare.ScreenShareServiceStarter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenShareNotificationHandler_MembersInjector implements MembersInjector<ScreenShareNotificationHandler> {
    private final Provider<ScreenShareServiceStarter> mScreenShareServiceStarterProvider;

    public ScreenShareNotificationHandler_MembersInjector(Provider<ScreenShareServiceStarter> mScreenShareServiceStarterProvider) {
        this.mScreenShareServiceStarterProvider = mScreenShareServiceStarterProvider;
    }

    @Override
    public void injectMembers(ScreenShareNotificationHandler instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mScreenShareServiceStarter = this.mScreenShareServiceStarterProvider.get();
        }
    }

    public static MembersInjector<ScreenShareNotificationHandler> create(Provider<ScreenShareServiceStarter> mScreenShareServiceStarterProvider) {
        return new ScreenShareNotificationHandler_MembersInjector(mScreenShareServiceStarterProvider);
    }

    /**
     * No null check here, so a null instance fails with a bare NullPointerException on the
     * assignment.
     */
    public static void injectMScreenShareServiceStarter(ScreenShareNotificationHandler instance, Provider<ScreenShareServiceStarter> mScreenShareServiceStarterProvider) {
        instance.mScreenShareServiceStarter = mScreenShareServiceStarterProvider.get();
    }
}
