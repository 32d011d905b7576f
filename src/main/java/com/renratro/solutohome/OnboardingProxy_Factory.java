package com.renratro.solutohome;

import com.renratro.solutohome.getStarted.GetStartedClickedController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingProxy_Factory implements Factory<OnboardingProxy> {

    private final Provider<GetStartedClickedController> getStartedClickedControllerProvider;

    public OnboardingProxy_Factory(Provider<GetStartedClickedController> getStartedClickedControllerProvider) {
        this.getStartedClickedControllerProvider = getStartedClickedControllerProvider;
    }

    @Override
    public OnboardingProxy get() {
        return new OnboardingProxy(getStartedClickedControllerProvider.get());
    }

    public static Factory<OnboardingProxy> create(Provider<GetStartedClickedController> getStartedClickedControllerProvider) {
        return new OnboardingProxy_Factory(getStartedClickedControllerProvider);
    }
}
