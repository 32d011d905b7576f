/*
 * Home state that ignores chat exit and reports back-button presses to analytics without changing
 * the context's state.
 */
package com.renratro.solutohome.stateContext.states;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.stateContext.HomeState;
import com.renratro.solutohome.stateContext.HomeStateContext;

public class DefaultHomeState implements HomeState {

    private AnalyticsDispatcher mAnalyticsDispatcher;

    public DefaultHomeState(AnalyticsDispatcher analyticsDispatcher) {
        mAnalyticsDispatcher = analyticsDispatcher;
    }

    @Override
    public void handleChatExit(HomeStateContext context) {
    }

    @Override
    public void handleBackButton(HomeStateContext context) {
        // Sends a Click event scoped to HomeScreen with ActionId BackButton; the context is
        // unused, so this state stays current.
        AnalyticsBuilder.from(mAnalyticsDispatcher).createScoped("HomeScreen")
                .withExtra("ActionId", "BackButton")
                .dispatch("Click");
    }
}
