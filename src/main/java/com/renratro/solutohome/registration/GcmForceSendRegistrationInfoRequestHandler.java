/*
 * Turns an incoming push request into a ForceSendRegistrationInfoEvent. The "Data" extra is parsed
 * as JSON, and the "InfoToSend" value, converted to text, is published on the event bus subject.
 */
package com.renratro.solutohome.registration;

import android.os.Bundle;

import com.renratro.solutohome.eventBus.PublishSubjectAppEventBus;
import com.renratro.solutohome.eventBus.events.ForceSendRegistrationInfoEvent;
import com.renratro.solutohome.gcm.GcmRequestHandler;
import com.google.gson.Gson;

import java.util.HashMap;

public class GcmForceSendRegistrationInfoRequestHandler implements GcmRequestHandler {
    final PublishSubjectAppEventBus mPublishSubjectAppEventBus;

    public GcmForceSendRegistrationInfoRequestHandler(PublishSubjectAppEventBus publishSubjectAppEventBus) {
        this.mPublishSubjectAppEventBus = publishSubjectAppEventBus;
    }

    @Override
    public void handleRequest(Bundle data) {
        Gson gson = new Gson();
        String json = data.getString("Data");
        // Untyped Gson maps hold JSON numbers as Double, so {"InfoToSend":5} becomes "5.0" after
        // toString, while {"InfoToSend":"All"} stays "All".
        HashMap<String, ?> hashMap = gson.fromJson(json, HashMap.class);
        Object infoToSend = hashMap.get("InfoToSend");
        String forceSendRegistrationInfo = infoToSend != null ? infoToSend.toString() : null;
        // A missing or JSON-null InfoToSend publishes nothing.
        if(forceSendRegistrationInfo != null) {
            mPublishSubjectAppEventBus.getForceSendRegistrationInfoSubject().onNext(new ForceSendRegistrationInfoEvent(forceSendRegistrationInfo));
        }
    }
}
