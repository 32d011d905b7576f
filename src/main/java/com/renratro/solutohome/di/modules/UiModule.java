/*
 * Supplies the UI's HomeState as a new DefaultHomeState wrapping the given AnalyticsDispatcher,
 * one per call.
 */
package com.renratro.solutohome.di.modules;

import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.solutohome.stateContext.HomeState;
import com.renratro.solutohome.stateContext.states.DefaultHomeState;

public class UiModule {

    HomeState provideHomeState(AnalyticsDispatcher analyticsDispatcher) {
        return new DefaultHomeState(analyticsDispatcher);
    }

}
