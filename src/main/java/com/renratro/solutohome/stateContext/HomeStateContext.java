/*
 * Holds the current HomeState and forwards each event to it, passing itself so a state can switch
 * states via setState.
 */
package com.renratro.solutohome.stateContext;

public class HomeStateContext {
    private HomeState mState;

    public HomeStateContext(HomeState state) {
        this.mState = state;
    }

    public void setState(HomeState newState){
        this.mState = newState;
    }

    public void handleChatExit() {
        this.mState.handleChatExit(this);
    }

    public void handleBackButton() { this.mState.handleBackButton(this); }
}
