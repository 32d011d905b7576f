package com.renratro.solutohome;

import com.renratro.solutohome.getStarted.GetStartedClickedController;

/**
 * The get-started step of onboarding for JavaScript (bridge service "onboarding").
 */
public class OnboardingProxy {

    private final GetStartedClickedController mGetStartedClickedController;

    public OnboardingProxy(GetStartedClickedController getStartedClickedController) {
        mGetStartedClickedController = getStartedClickedController;
    }

    /**
     * Persists the click and publishes GetStartedClickedEvent, which starts device get-started.
     */
    public void getStartedClicked() {
        mGetStartedClickedController.getStartedClicked();
    }

    public boolean hasGetStartedClicked() {
        return mGetStartedClickedController.hasGetStartedClicked();
    }
}
