/*
 * Event carrying one string of registration info, set at construction and read through
 * getInfoToSend.
 */
package com.renratro.solutohome.eventBus.events;

/**
 * Used in PublishSubjectAppEventBus
 */
public class ForceSendRegistrationInfoEvent {

    final String mInfoToSend;

    public ForceSendRegistrationInfoEvent(String infoToSend) {
        mInfoToSend = infoToSend;
    }

    public String getInfoToSend() {
        return mInfoToSend;
    }
}
