/*
 * Builds LaunchInfoListener instances for dagger, fetching the EventBus from its provider on every
 * get.
 */
package com.renratro.solutohome.timeline;

import com.renratro.solutohome.eventBus.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchInfoListener_Factory implements Factory<LaunchInfoListener> {

    private final Provider<EventBus> eventBusProvider;

    public LaunchInfoListener_Factory(
            Provider<EventBus> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public LaunchInfoListener get() {
        // Each call makes a new listener with its own subject, so it replays only events published
        // after its own creation.
        return new LaunchInfoListener(eventBusProvider.get());
    }

    public static Factory<LaunchInfoListener> create(
            Provider<EventBus> eventBusProvider) {
        return new LaunchInfoListener_Factory(eventBusProvider);
    }
}
