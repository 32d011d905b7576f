package com.renratro.solutohome.bootstrap;

import com.renratro.solutohome.authentication.AuthenticationEventsBusListener;
import com.renratro.solutohome.configuration.refresh.AgentConfigurationChangeListener;
import com.renratro.solutohome.eventBus.EventBus;
import com.renratro.solutohome.friendlyName.FriendlyNameListener;

/**
 * Hands the event bus to each of the app's bus listeners so they subscribe to their events.
 * Called once from the application's onCreate.
 */
public class EventBusListenersInitializer {
    private final EventBus mEventBus;
    private final AuthenticationEventsBusListener mAuthenticationEventsBusListener;
    private final FriendlyNameListener mFriendlyNameListener;
    private final AgentConfigurationChangeListener mAgentConfigurationChangeListener;

    public EventBusListenersInitializer(EventBus eventBus,
                                        AuthenticationEventsBusListener authenticationEventsBusListener,
                                        FriendlyNameListener friendlyNameListener,
                                        AgentConfigurationChangeListener agentConfigurationChangeListener) {
        mEventBus = eventBus;
        mAuthenticationEventsBusListener = authenticationEventsBusListener;
        mFriendlyNameListener = friendlyNameListener;
        mAgentConfigurationChangeListener = agentConfigurationChangeListener;
    }

    public void initEventBusListeners() {
        mAuthenticationEventsBusListener.listen(mEventBus);
        mFriendlyNameListener.listen(mEventBus);
        mAgentConfigurationChangeListener.listen(mEventBus);
    }
}
