/*
 * Callbacks a home-screen state runs for chat-exit and back-button events.
 */
package com.renratro.solutohome.stateContext;

public interface HomeState {
    void handleChatExit(HomeStateContext context);
    void handleBackButton(HomeStateContext context);
}
